package com.qx.pv.lib.c;

import java.util.Locale;

/**
 * Byte-size formatter of the picker grid (the name comes from the callers; it adapts no list).
 * formatDuration is called with PVMedia.duration, which holds the byte size.
 */
public class OptionAdapter {

    public String formatDuration(long bytes) {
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
        return String.format(Locale.US, "%.2fGB", bytes / 1024f / 1024f / 1024f);
    }
}
