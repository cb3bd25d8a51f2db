/*
 * Thin layer over the Umeng PushAgent: startPush reports app start for the given context, and
 * bindAlias ties this device to an alias of type "xunfei", then registers for a device token from
 * inside the setAlias callback.
 */
package com.iflytek.library.push;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.cylenex.architecture.utils.Logger;
import com.cylenex.architecture.utils.Utils;

public class PushHelper {

    /**
     * 启动推送服务
     */
    public static void startPush(final Context context) {
        PushAgent.getInstance(context).onAppStart();


    }

    public static void bindAlias(final String alias) {
        // Takes the application context from Utils, so bindAlias needs no context from the caller.
        final PushAgent pushAgent = PushAgent.getInstance(Utils.getContext());
        pushAgent.addAlias(alias, "xunfei", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.e("addAlias");
            }
        });
        pushAgent.setAlias(alias, "xunfei", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.e("setAlias");
                // Registration starts only after setAlias calls back, whatever isSuccess says; the
                // resulting token or the two failure strings are only logged.
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        Logger.d("YouMeng", "注册成功：deviceToken：-------->  " + deviceToken);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        Logger.d("YouMeng", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                    }
                });
            }
        });
    }

}
