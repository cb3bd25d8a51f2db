/*
 * Turns the bind screen's requests into JSON POST bodies for two ApiClient endpoints and reports
 * results back to the view. bind sends the cache key, phone and code, and answers with
 * onBindSuccess or onBindFailed. sendCode sends only the phone; success just shows a toast, and
 * failure calls onCodeSendFailed so the view can reset its countdown.
 */
package com.allatro.wuye.ui.login.bind;

import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.bean.SendCode;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.json.JsonHelper;
import com.allatro.wuye.net.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPresenterImpl extends BindContract.BindPresenter {
    @Override
    void bind(int type, String opid, String phone, String code) {
        ApiCallback<User> observer = new ApiCallback<User>() {
            @Override
            public void onFailure(Throwable e) {
                BindPresenterImpl.this.getView().onBindFailed();
            }
            @Override
            public void onSuccess(User user) {
                BindPresenterImpl.this.getView().onBindSuccess(user);
            }
        };
        // If a put throws JSONException, the exception is only printed, and whatever fields were
        // already added are still sent. A null opid leaves "cache_key" out, since JSONObject.put
        // with a null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cache_key", opid);
            jsonObject.put("phone", phone);
            jsonObject.put("verifycode", code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        // The request is subscribed first, and the callback's disposable is then registered with
        // the base presenter so it can be cancelled along with the presenter.
        subscribe(ApiClient.getInstance().getApi().registerByWechatPhone( body), observer);
        addDisposable(observer.getDisposable());
    }

    @Override
    public void sendCode(String phone) {
        ApiCallback<SendCode> observer = new ApiCallback<SendCode>() {
            @Override
            public void onFailure(Throwable e) {
                // Any failure calls onCodeSendFailed.
                BindPresenterImpl.this.getView().onCodeSendFailed();
            }

            @Override
            public void onSuccess(SendCode sendCode) {
                ToastUtils.show("验证码发送成功");
            }
        };
        // Gson serialises the one-entry map as {"phone": "<phone>"}.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        String json = JsonHelper.gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(ApiClient.getInstance().getApi().requestVerifyCode( body), observer);
        addDisposable(observer.getDisposable());
    }
}
