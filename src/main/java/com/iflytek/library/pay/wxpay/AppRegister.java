/*
 * Broadcast receiver that, whenever it receives an intent, creates a WeChat open SDK API object
 * and registers the app under the ID held in the wx_app_id string resource; the intent itself is
 * not read.
 */
package com.iflytek.library.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.library.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.architecture.utils.Logger;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(context.getString(R.string.wx_app_id));
        Logger.d("TAG", "AA");
    }
}
