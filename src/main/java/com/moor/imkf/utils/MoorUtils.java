package com.moor.imkf.utils;

import android.content.Context;

/**
 * Holds the application context for the SDK's static helpers (set by YkfManager at start).
 */
public class MoorUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static boolean isNetWorkConnected(Context context) {
        return NetWorkUtils.checkNetConnected(context);
    }
}
