package com.moor.imkf.listener;

import java.io.File;

/**
 * Download of a file message; the progress itself is kept on the message.
 */
public interface FileMessageDownLoadListener {
    void onSuccess(File file);

    void onFailed();

    void onProgress();
}
