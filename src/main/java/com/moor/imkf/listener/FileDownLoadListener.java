package com.moor.imkf.listener;

import java.io.File;

public interface FileDownLoadListener {
    void onSuccess(File file);

    void onFailed();

    /** Percent downloaded so far. */
    void onProgress(int progress);
}
