package com.iflytek.library.share;

import android.content.Context;

import com.iflytek.library.R;
import com.umeng.socialize.PlatformConfig;

/**
 * Share set-up, run before the share sheet shows: registers the app's WeChat id with the share SDK.
 */
public class ShareSetup {

    public static void init(Context context) {
        PlatformConfig.setWeixin(context.getString(R.string.wx_app_id), "");
    }
}
