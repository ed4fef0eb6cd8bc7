package com.lanvaren.jiangnanbeauty.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and countdown text helpers.
 */
public class DateUtil {
    /** Pattern used when a caller passes an empty or null pattern. */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats a millisecond timestamp with the pattern, or with yyyy-MM-dd HH:mm:ss when the
     * pattern is empty.
     */
    public static String timeStamp2Date(long millis, String format) {
        if (format == null || format.isEmpty()) {
            format = DEFAULT_PATTERN;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses a date string with the pattern and returns the timestamp in seconds as text, or ""
     * when it does not parse.
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Countdown part as text, padded to two digits: 5 gives "05", 25 gives "25", 120 gives "120". */
    public static String setTIME(long time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }
}
