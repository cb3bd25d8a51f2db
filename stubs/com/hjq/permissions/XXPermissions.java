// Stand-in for XXPermissions (com.hjq.permissions), written for this app.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions:
 * {@code XXPermissions.with(activity).permission(..).request(callback)}.
 * Each permission is checked with the platform; the missing ones that a dialog can grant are asked
 * for through the system dialog, and the callback hears which are granted and which denied.
 * <ul>
 * <li>Special permissions (installing apps, changing system settings) are granted on their own
 * settings pages, not in the dialog: they are checked and, when missing, reported denied.</li>
 * <li>A permission the app's manifest doesn't declare can't be granted: it is reported denied
 * without asking.</li>
 * <li>The storage permissions that newer Android versions no longer grant (writing from Android
 * 11, reading from Android 13, where access goes through the media store and the system pickers)
 * count as granted there.</li>
 * </ul>
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Checks the permissions, asks for the missing ones that a dialog can grant, and reports the
     * outcome. With nothing to ask, the callback hears at once.
     */
    public void request(OnPermissionCallback callback) {
        final List<String> requested = new ArrayList<>(permissions);
        if (requested.isEmpty()) {
            return;
        }
        List<String> toAsk = new ArrayList<>();
        for (String permission : requested) {
            if (!isGranted(context, permission) && isAskable(context, permission)) {
                toAsk.add(permission);
            }
        }
        FragmentActivity activity = findFragmentActivity(context);
        if (toAsk.isEmpty() || activity == null || activity.isFinishing()) {
            deliver(activity, requested, callback);
            return;
        }
        PermissionFragment.launch(activity, requested, toAsk, callback);
    }

    /**
     * Reports the state of the requested permissions as it is now.
     */
    static void deliver(Activity activity, List<String> requested, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        Context context = activity;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        callback.onDenied(denied, activity != null && isPermanentDenied(activity, denied));
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    // ------------------------------------------------------------------ checks

    private static boolean isGranted(Context context, String permission) {
        if (context == null) {
            return false;
        }
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.REQUEST_INSTALL_PACKAGES:
                return sdk < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
            case Permission.WRITE_SETTINGS:
                return sdk < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            case Permission.WRITE_EXTERNAL_STORAGE:
                if (sdk >= Build.VERSION_CODES.R) {
                    return true;
                }
                break;
            case Permission.READ_EXTERNAL_STORAGE:
                if (sdk >= 33) {
                    return true;
                }
                break;
            default:
                break;
        }
        if (sdk < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSpecial(String permission) {
        return Permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                || Permission.WRITE_SETTINGS.equals(permission);
    }

    /**
     * Whether the system dialog can grant the permission: not a special one, and declared in the
     * app's manifest.
     */
    private static boolean isAskable(Context context, String permission) {
        return !isSpecial(permission) && declaredPermissions(context).contains(permission);
    }

    private static List<String> declaredPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Not installed as a package (never the case in a running app).
        }
        return Collections.emptyList();
    }

    /**
     * Whether one of the denied permissions can no longer be asked for in the dialog: the user
     * chose "don't ask again" (the system then shows no rationale for it). Special and undeclared
     * permissions don't count: their way is a settings page or the manifest.
     */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (isGranted(activity, permission) || !isAskable(activity, permission)) {
                continue;
            }
            if (!activity.shouldShowRequestPermissionRationale(permission)
                    && PermissionFragment.wasAsked(permission)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ settings pages

    /**
     * Opens the app's details page in the system settings, where the permissions denied for good
     * are granted.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static FragmentActivity findFragmentActivity(Context context) {
        while (context != null) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
