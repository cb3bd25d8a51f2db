// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app.
package com.umeng.socialize;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * One share: a link and/or text addressed to a platform. The stand-in hands it to Android's share
 * sheet as plain text (title, text and link), and the user picks the app that passes it on.
 * The listener hears onStart when the sheet opens, onResult when the user picks an app (on
 * Android 5.1 and later; before that, once the sheet has opened), and onError when no app on the
 * device can take text.
 */
public class ShareAction {

    private static final String ACTION_CHOSEN = "com.umeng.socialize.SHARE_TARGET_CHOSEN";
    private static final String EXTRA_REQUEST = "request";

    private static final Map<Integer, Pending> PENDING = new HashMap<>();
    private static int nextRequest = 1;
    private static BroadcastReceiver chosenReceiver;

    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.MORE;
    private UMShareListener callback;
    private UMWeb web;
    private String text;

    private static final class Pending {
        final SHARE_MEDIA platform;
        final UMShareListener listener;

        Pending(SHARE_MEDIA platform, UMShareListener listener) {
            this.platform = platform;
            this.listener = listener;
        }
    }

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /**
     * The text handed to the share sheet: the link's title, then the text (or the link's
     * description), then the link, one to a line, leaving out what is empty.
     */
    public String getShareContent() {
        StringBuilder sb = new StringBuilder();
        if (web != null) {
            appendLine(sb, web.getTitle());
        }
        String body = !TextUtils.isEmpty(text) ? text : (web != null ? web.getDescription() : null);
        if (web == null || !TextUtils.equals(body, web.getTitle())) {
            appendLine(sb, body);
        }
        if (web != null) {
            appendLine(sb, web.toUrl());
        }
        return sb.toString();
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line);
    }

    /**
     * Opens the share sheet with the content.
     */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getShareContent());
        if (web != null && !TextUtils.isEmpty(web.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }

        if (callback != null) {
            callback.onStart(platform);
        }
        Intent chooser;
        boolean reportsChoice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
        if (reportsChoice) {
            chooser = Intent.createChooser(send, null, chosenSender(activity, platform, callback));
        } else {
            chooser = Intent.createChooser(send, null);
        }
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (!reportsChoice && callback != null) {
            callback.onResult(platform);
        }
    }

    /**
     * A broadcast the share sheet sends when the user picks an app; it reports onResult to the
     * listener of that share.
     */
    private static synchronized IntentSender chosenSender(Activity activity, SHARE_MEDIA platform,
                                                     UMShareListener listener) {
        Context app = activity.getApplicationContext();
        if (chosenReceiver == null) {
            chosenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Pending pending;
                    synchronized (ShareAction.class) {
                        pending = PENDING.remove(intent.getIntExtra(EXTRA_REQUEST, 0));
                    }
                    if (pending != null && pending.listener != null) {
                        pending.listener.onResult(pending.platform);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_CHOSEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(chosenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(chosenReceiver, filter);
            }
        }
        int request = nextRequest++;
        PENDING.put(request, new Pending(platform, listener));
        Intent chosen = new Intent(ACTION_CHOSEN).setPackage(app.getPackageName()).putExtra(EXTRA_REQUEST, request);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The sheet fills in the chosen app, so the intent must stay mutable.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(app, request, chosen, flags).getIntentSender();
    }
}
