// Replacement for Luban (top.zibin.luban), not served here: only what the app calls.
package top.zibin.luban;

import java.io.File;

/**
 * Told on the main thread when a compression starts, ends with its file, or fails.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
