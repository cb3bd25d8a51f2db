/*
 * Shows a short toast through the application context that Utils.init stored.
 */
package com.cylenex.architecture.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
