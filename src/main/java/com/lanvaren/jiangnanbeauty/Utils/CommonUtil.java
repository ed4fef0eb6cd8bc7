package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: dp conversion, comment text coding and the diary date format.
 */
public class CommonUtil {

    /** dp to whole pixels for the context's screen density. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Millisecond time as yyyy-MM-dd, the format the diary operation_time uses. */
    public static String formatString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * URL-encodes comment text as UTF-8 before it is sent, so emoji and other characters survive
     * the server; utf2String reverses it.
     */
    public static String string2Utf8(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Decodes text stored by string2Utf8. Text that is not valid URL encoding (for example a
     * lone "%") is returned as it is.
     */
    public static String utf2String(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
