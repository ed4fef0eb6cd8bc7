/*
 * Writes debug messages to Logcat under one fixed tag; setIsDebug turns this output on or off
 * globally.
 */
package com.telnolix.water_sdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "waterAi";
    private static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

}
