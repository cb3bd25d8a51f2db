/*
 * Push message service that only logs the "body" extra of each delivered intent; nothing else is
 * done with the message.
 */
package com.iflytek.library.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;
import com.cylenex.architecture.utils.Logger;

public class UmengNotificationService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        Logger.d("YouMeng", "收到消息：" + intent.getStringExtra("body"));
    }
}
