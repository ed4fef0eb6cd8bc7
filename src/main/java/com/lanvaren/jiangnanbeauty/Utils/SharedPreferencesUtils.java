package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in one preferences file. The stored type follows the value's class: String,
 * Integer, Long, Boolean or Float.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultValue when the key is absent. A stored number is returned in the
     * numeric type of defaultValue, so an int saved for a key read with a long default comes back
     * as a Long.
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        Object value = prefs(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defaultValue instanceof Long) {
                return n.longValue();
            } else if (defaultValue instanceof Integer) {
                return n.intValue();
            } else if (defaultValue instanceof Float) {
                return n.floatValue();
            }
        }
        return value;
    }

    public static void removeParam(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
