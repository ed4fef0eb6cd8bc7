package com.lanvaren.jiangnanbeauty.Utils;

import android.widget.Toast;

import com.lanvaren.jiangnanbeauty.MyApplication;

/**
 * Toasts shown with the application context, so callers need no Context of their own.
 */
public class ToastUtils {

    /** Short toast. */
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Long toast. */
    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
