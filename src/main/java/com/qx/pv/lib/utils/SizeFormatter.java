/*
 * Formats a byte count in the largest of B, KB, MB or GB whose threshold it reaches, at two
 * decimals.
 */
package com.qx.pv.lib.utils;

import java.util.Locale;

/**
 * Byte-size formatter of the picker grid.
 */
public class SizeFormatter {

    /**
     * An instance form that delegates to the static method.
     */
    public String format(long bytes) {
        return formatSize(bytes);
    }

    /** e.g. 512 -> "512B", 2048 -> "2.00KB", 188743680 -> "180.00MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
        }
        // GB is the top unit, so 2 TB prints as "2048.00GB".
        return String.format(Locale.US, "%.2fGB", bytes / 1024f / 1024f / 1024f);
    }
}
