/*
 * Formats a Date as yyyy-MM-dd HH:mm, with a new SimpleDateFormat on each call, so calls share no
 * formatter state.
 */
package com.cylenex.architecture.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
