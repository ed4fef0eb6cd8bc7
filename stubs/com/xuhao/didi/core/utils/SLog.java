// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.core.utils;

import android.util.Log;

/**
 * The socket library's log switch.
 */
public class SLog {
    private static volatile boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void i(String msg) {
        if (isDebug) Log.i("OkSocket", msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e("OkSocket", msg);
    }
}
