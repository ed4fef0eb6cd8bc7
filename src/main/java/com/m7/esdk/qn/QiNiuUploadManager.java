/*
 * Uploads a local file to Qiniu storage in two steps. It first builds an object key and requests
 * an upload token with that key through HttpMethod. On a successful reply it puts the file with
 * the Qiniu SDK, and reports progress and result through OnUploadCallBack. fileName and fileKey
 * are instance state shared between those steps, so setFileName must come before uploadFile. Each
 * uploadFile call overwrites fileKey, which the pending completion callback reads later.
 */
package com.m7.esdk.qn;

import com.m7.esdk.utils.DateUtil;
import com.moor.imkf.http.HttpMethod;
import com.moor.imkf.http.HttpParser;
import com.moor.imkf.listener.HttpResponseListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.common.FixedZone;
import com.moor.imkf.http.UrlManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

public class QiNiuUploadManager {

    /**
     * Built by dealFileType and read again by the token request and the completion callback.
     */
    private String fileKey;
    /**
     * Appended as the key's last segment. If it is never set, string concatenation makes the key
     * end in "null".
     */
    private String fileName;

    public void uploadFile(final UploadType uploadType, final String filePath, final OnUploadCallBack uploadCallBack) {
        // A reply that parses as success goes on to the real upload. A negative reply and an HTTP
        // failure both end in onGetTokenFailed.
        final HttpResponseListener responseListener = new HttpResponseListener() {
            @Override
            public void onSuccess(String responStr) {
                if (HttpParser.getSuccess(responStr)) {
                    String upToken = HttpParser.getUpToken(responStr);
                    dealUpload(filePath, upToken, uploadCallBack);
                } else {
                    if (uploadCallBack != null) {
                        uploadCallBack.onGetTokenFailed();
                    }
                }
            }


            @Override
            public void onFailed() {
                if (uploadCallBack != null) {
                    uploadCallBack.onGetTokenFailed();
                }
            }

        };
        // Must run before the token request, which sends fileKey.
        dealFileType(uploadType);
        switch (uploadType) {
            case IMG:
            case FILE:
                HttpMethod.getUptokenFromCustomer(fileKey, responseListener);
                break;
        }

    }

    private void dealFileType(UploadType uploadType) {
        switch (uploadType) {
            case IMG:
            case FILE:
                // For a file named a.png, the key becomes im/<today as yyyy-MM-dd>/<current
                // millis>/a.png. The millis segment keeps two same-named files from one day apart.
                fileKey = "im/" + DateUtil.getDate("yyyy-MM-dd") + "/" + System.currentTimeMillis() + "/" + fileName;
                break;
        }
    }

    private void dealUpload(final String filePath, String upToken, final OnUploadCallBack uploadCallBack) {

        // With no QINIU_UP host, the SDK's default configuration is used. Otherwise uploads go to
        // that fixed host, over HTTPS only when BASE_HTTP starts with "https".
        UploadManager uploadManager = UrlManager.QINIU_UP == null ? new UploadManager() : new UploadManager(
                new Configuration.Builder().zone(new FixedZone(new String[]{UrlManager.QINIU_UP})).useHttps(UrlManager.BASE_HTTP.startsWith("https")).build());
        uploadManager.put(filePath, fileKey, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    if (null != uploadCallBack) {
                        // Reports the key built in dealFileType rather than the key argument of
                        // complete.
                        uploadCallBack.onUploadSuccess(fileKey);
                    }
                } else {
                    if (null != uploadCallBack) {
                        uploadCallBack.onUploadFailed();
                    }
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent is a 0–1 fraction. For example, 0.25 becomes 25 and is skipped, while
                // 0.5 becomes 50 and is reported, so only even whole percentages reach the
                // callback.
                int pro = (int) (percent * 100);
                if (pro % 2 == 0) {
                    if (null != uploadCallBack) {
                        uploadCallBack.onUploadProgress(pro);
                    }
                }
            }
        }, null));

    }


    /**
     * Returns this so callers can chain setFileName(...).uploadFile(...).
     */
    public QiNiuUploadManager setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
}
