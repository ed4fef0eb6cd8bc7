// Replacement for CameraLibrary (com.cjt2325.cameralibrary), not served here: only what the app calls.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

/**
 * The camera library's logger.
 */
public class LogUtil {
    private static final String TAG = "CJT";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
