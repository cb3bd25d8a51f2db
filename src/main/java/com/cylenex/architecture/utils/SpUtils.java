/*
 * Reads and writes strings and booleans in one private preferences file. An absent boolean reads
 * as false. getInstance builds a new wrapper on every call, and each wrapper fetches the
 * preferences through the application context, so Utils.init must have run first. Writes use
 * apply, so they return before the data reaches disk.
 */
package com.cylenex.architecture.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; an absent string reads as "".
 */
public class SpUtils {
    private final SharedPreferences preferences;

    private SpUtils() {
        preferences = Utils.getContext().getSharedPreferences("wuye", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        return new SpUtils();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
