package com.m7.esdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown from the SDK screens, by text or by string resource.
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
