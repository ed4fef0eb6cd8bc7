package com.lanvaren.jiangnanbeauty.Utils;

/**
 * Text helpers for server content: URL-decoding user text and wrapping HTML fragments for a
 * WebView.
 */
public class UsedUtil {

    /** Decodes text the app URL-encoded before upload (see CommonUtil.string2Utf8). */
    public static String toURLDecoder(String text) {
        return CommonUtil.utf2String(text);
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width: pictures scale down to the
     * width and keep their aspect ratio.
     */
    public static String getHtmlData(String bodyHtml) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + bodyHtml + "</body></html>";
    }
}
