package com.moor.imkf.utils;

import android.text.TextUtils;

public class NullUtil {
    /** The text, or "" for null. */
    public static String checkNull(String text) {
        return text == null ? "" : text;
    }

    /** True when the text holds a value: not null, not empty and not the word "null". */
    public static boolean checkNULL(String text) {
        return !TextUtils.isEmpty(text) && !"null".equals(text);
    }
}
