// Stand-in for UpdateAppUtils (teprinciple), written for this app.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Map;

import constant.UiType;
import listener.OnBtnClickListener;
import model.UiConfig;
import model.UpdateConfig;

/**
 * Offers an app update: {@code UpdateAppUtils.getInstance().apkUrl(..).updateTitle(..)
 * .updateContent(..).update()} shows a dialog with the title and text (and, for the PLENTIFUL
 * look, the link). Its update button opens the link (ACTION_VIEW: the browser or the system
 * downloader fetches the package); its cancel button closes the dialog. The dialog shows over the
 * activity in front, which the stand-in learns by {@link #init} (call it from the Application);
 * without it, it looks the resumed activity up once.
 */
public final class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Application application;
    private static Activity resumedActivity;

    private String apkUrl = "";
    private CharSequence updateTitle = "";
    private CharSequence updateContent = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private OnBtnClickListener cancelBtnClickListener;
    private OnBtnClickListener updateBtnClickListener;

    private UpdateAppUtils() {
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Starts following which activity is in front, so later dialogs can show over it.
     */
    public static synchronized void init(Context context) {
        if (application != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            return;
        }
        application = (Application) appContext;
        if (context instanceof Activity) {
            resumedActivity = (Activity) context;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }
        });
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl == null ? "" : apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.updateTitle = title == null ? "" : title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.updateContent = content == null ? "" : content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig config) {
        this.uiConfig = config == null ? new UiConfig() : config;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.updateConfig = config == null ? new UpdateConfig() : config;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        this.cancelBtnClickListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateBtnClickListener(OnBtnClickListener listener) {
        this.updateBtnClickListener = listener;
        return this;
    }

    /**
     * Shows the update dialog over the activity in front. Does nothing when no activity is in
     * front.
     */
    public void update() {
        final Activity activity = frontActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String url = apkUrl;
        final OnBtnClickListener onUpdate = updateBtnClickListener;
        final OnBtnClickListener onCancel = cancelBtnClickListener;

        CharSequence message = updateContent;
        if (UiType.PLENTIFUL.equals(uiConfig.getUiType()) && !TextUtils.isEmpty(url)) {
            message = TextUtils.isEmpty(message) ? url : message + "\n\n" + url;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(message)
                .setCancelable(!updateConfig.getForce())
                .setPositiveButton(uiConfig.getUpdateBtnText(), null);
        if (!updateConfig.getForce()) {
            builder.setNegativeButton(uiConfig.getCancelBtnText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancel == null || !onCancel.onClick()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Set here rather than through the builder, so a forced dialog stays up after
                // the link is opened.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (onUpdate != null && onUpdate.onClick()) {
                        return;
                    }
                    openLink(activity, url);
                    if (!updateConfig.getForce()) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private static void openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, url, Toast.LENGTH_LONG).show();
        }
    }

    private static Activity frontActivity() {
        if (resumedActivity != null) {
            return resumedActivity;
        }
        return findResumedActivity();
    }

    /**
     * Without {@link #init}: the resumed activity among those the process runs, looked up in the
     * platform's activity records.
     */
    private static Activity findResumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Object activities = activitiesField.get(thread);
            if (!(activities instanceof Map)) {
                return null;
            }
            for (Object record : ((Map<?, ?>) activities).values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(record)) {
                    continue;
                }
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Object activity = activityField.get(record);
                if (activity instanceof Activity) {
                    return (Activity) activity;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Records not readable on this platform: no activity known.
        }
        return null;
    }
}
