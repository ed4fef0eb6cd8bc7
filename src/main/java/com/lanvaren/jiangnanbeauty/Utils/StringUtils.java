package com.lanvaren.jiangnanbeauty.Utils;

/**
 * Helpers for the comma separated picture and label strings the server sends.
 */
public class StringUtils {

    /** First entry of a comma separated picture list; a value without commas is returned whole. */
    public static String getFirstPic(String pics) {
        if (pics == null) {
            return null;
        }
        int comma = pics.indexOf(',');
        return comma < 0 ? pics : pics.substring(0, comma);
    }

    /** Comma separated labels shown as "#a #b"; null or empty gives "". */
    public static String getLabel(String labels) {
        if (labels == null || labels.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String label : labels.split(",")) {
            if (label.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append('#').append(label);
        }
        return sb.toString();
    }
}
