package com.allatro.wuye.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * App-wide helpers.
 */
public class AppUtils {

    /**
     * Shares the link to a WeChat friend through the share SDK; the context must be an Activity.
     */
    public static void shareToWechat(Context context, UMWeb web, UMShareListener listener) {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener)
                .withMedia(web)
                .share();
    }
}
