/*
 * Keeps the Application passed to init in a static field. getContext and getApp both return it,
 * and both are null until init runs. getVersionName reads the versionName of the given context's
 * package and returns an empty string when that package is not found.
 */
package com.cylenex.architecture.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the application so that helpers without a Context argument can reach it.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }

    public static Application getApp() {
        return app;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
