package com.m7.esdk.utils;

import java.text.DecimalFormat;

/**
 * File sizes as the chat shows them.
 */
public class FileUtils {

    /**
     * Bytes in the largest unit that keeps the number at least 1, to two decimals: 512 gives
     * "512B", 1536 gives "1.5KB", 5 * 1024 * 1024 gives "5MB".
     */
    public static String formatFileLength(long length) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (length >= 1024L * 1024L * 1024L) {
            return format.format(length / (1024.0 * 1024.0 * 1024.0)) + "GB";
        } else if (length >= 1024L * 1024L) {
            return format.format(length / (1024.0 * 1024.0)) + "MB";
        } else if (length >= 1024L) {
            return format.format(length / 1024.0) + "KB";
        }
        return length + "B";
    }
}
