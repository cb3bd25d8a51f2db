/*
 * Thin wrappers over android.util.Log. d takes its own tag, while e and log use the fixed app tag
 * at error and info level.
 */
package com.cylenex.architecture.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "wuye";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
