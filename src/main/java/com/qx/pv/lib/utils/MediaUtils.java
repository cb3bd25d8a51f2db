/*
 * Checks whether any activity can take an intent, and formats a video length as clock text.
 */
package com.qx.pv.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Intent availability and video-length text of the video grid.
 */
public class MediaUtils {

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Milliseconds as "m:ss" (or "h:mm:ss"), e.g. 65000 -> "1:05". */
    public static String formatDuration(long millis) {
        // Partial seconds are dropped: 3725999 ms is 3725 s, which gives "1:02:05".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour the minutes stay unpadded, e.g. 605000 -> "10:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
