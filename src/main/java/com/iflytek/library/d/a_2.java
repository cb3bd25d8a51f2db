package com.iflytek.library.d;

import android.content.Context;

import com.iflytek.library.R;
import com.umeng.socialize.PlatformConfig;

/**
 * Share set-up, run before the share sheet shows: registers the app's WeChat id with the share SDK.
 */
public class a_2 {

    public static void a(Context context) {
        PlatformConfig.setWeixin(context.getString(R.string.wx_app_id), "");
    }
}
