package com.moor.imkf.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device and id helpers for the socket login and the session id.
 */
public class GlobalUtil {
    private static final char[] CHARS =
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * An 8-character id derived from the text: the same text always gives the same id, so a
     * user's sid stays the same for one access id.
     */
    public static String generateShortUuid(String text) {
        String hex = UUID.nameUUIDFromBytes(String.valueOf(text).getBytes()).toString().replace("-", "");
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            int x = Integer.parseInt(hex.substring(i * 4, i * 4 + 4), 16);
            id.append(CHARS[x % 0x3E]);
        }
        return id.toString();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's versionName, "" when unknown. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }
}
