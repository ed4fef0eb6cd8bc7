// Replacement for the NetEase IM UI kit (com.netease.nim.uikit), not served here: a plain stand-in; its chat UI is not available.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time labels for message lists. */
public class TimeUtil {

    /**
     * Label for a time in milliseconds: "HH:mm" today, "昨天" yesterday (with " HH:mm" unless
     * abbreviate), "M月d日" earlier this year, "yyyy/M/d" before that (each with " HH:mm" unless
     * abbreviate).
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Date date = new Date(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        String day;
        if (milliseconds >= startOfToday) {
            return clock;
        } else if (milliseconds >= startOfToday - 24L * 60 * 60 * 1000) {
            day = "昨天";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
        } else {
            day = new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(date);
        }
        return abbreviate ? day : day + " " + clock;
    }
}
