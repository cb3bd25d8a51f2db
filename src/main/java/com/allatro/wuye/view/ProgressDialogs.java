/*
 * Keeps one app-wide indeterminate ProgressDialog in a static field, so any caller can show it and
 * any other caller can dismiss it. Every show overload passes its arguments to showInternal, which
 * will not create a second dialog while one is visible. Repeated shows before a dismiss therefore
 * produce a single dialog. Exceptions thrown by the platform while showing or dismissing are
 * caught and printed, not passed to the caller.
 */
package com.allatro.wuye.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

public class ProgressDialogs {


    /**
     * Shared by all callers and never set back to null; after a dismiss it still points at the old
     * dialog, which isShowing then reports as hidden, so the next show builds a new one.
     */
    private static ProgressDialog progressDialog;

    /**
     * Must run before the activity sets its content view, because requestWindowFeature only works
     * before that point.
     */
    public static void requestNoTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A null or already hidden dialog makes this do nothing, so calling it twice has no further
     * effect.
     */
    public static void dismiss() {
        if (null != progressDialog && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The message-only overloads pass a null title and make the dialog cancelable with no cancel
     * listener.
     */
    public static void show(Context context, String message) {
        showInternal(context, null, message, true, null);
    }

    public static void show(Context context, String message, DialogInterface.OnCancelListener cl) {
        showInternal(context, null, message, true, cl);
    }

    public static void show(Context context, String title, String message) {
        showInternal(context, title, message, true, null);
    }

    // Only one progress dialog is shown at a time; further calls are ignored while it is visible.
    public static void showInternal(
            Context context, String title, String message, boolean cancelable,
            DialogInterface.OnCancelListener cl) {
        if (null != progressDialog && progressDialog.isShowing())
            return;
        // With a null context nothing is shown and the previous reference is kept.
        if (null != context) {
            try {
                // The fourth argument true makes the dialog indeterminate; cancelable controls
                // whether the back key can cancel it.
                progressDialog = ProgressDialog.show(context, title, message, true, cancelable);
                // Touches outside never cancel it, even when it is cancelable.
                progressDialog.setCanceledOnTouchOutside(false);
                if (null != cl)
                    progressDialog.setOnCancelListener(cl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void show(Context context, String message, boolean cancelable) {
        showInternal(context, null, message, cancelable, null);
    }
}
