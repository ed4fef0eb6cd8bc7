package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String cache in preferences, used for the class_menu response stored under "classify_string".
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "share_preference";
    private static final String KEY_CLASSIFY = "classify_string";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The cached class_menu response, or "" when none was stored. */
    public static String getClassifyString(Context context) {
        return prefs(context).getString(KEY_CLASSIFY, "");
    }
}
