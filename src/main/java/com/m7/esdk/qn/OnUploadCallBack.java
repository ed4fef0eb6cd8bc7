/*
 * Callback contract for an upload: success with its key, progress, upload failure, or token
 * failure.
 */
package com.m7.esdk.qn;

public interface OnUploadCallBack {
    void onUploadSuccess(String key);

    void onUploadProgress(int progress);

    void onUploadFailed();

    void onGetTokenFailed();
}
