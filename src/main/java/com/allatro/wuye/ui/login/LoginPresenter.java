/*
 * Sends the login requests and reports their outcome to the view. Each method builds an
 * ApiCallback, turns its parameters into a UTF-8 JSON body, subscribes the API call through the
 * base presenter and passes the callback's disposable to addDisposable. Phone login saves the user
 * and both tokens before telling the view, which rereads the token from SpUtils.
 */
package com.allatro.wuye.ui.login;

import com.cylenex.architecture.utils.SpUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.SendCode;
import com.allatro.wuye.bean.ThirdUser;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void sendVerifyCode(String phone) {
        ApiCallback<SendCode> callback = new ApiCallback<SendCode>() {
            @Override
            public void onSuccess(SendCode sendCode) {
                ToastUtils.show("验证码发送成功");
            }

            @Override
            public void onFailure(Throwable e) {
                // The view stops the countdown and makes the get-code label usable again.
                LoginPresenter.this.getView().showCodeSendFailed();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Body is {"phone": phone}, sent as JSON text.
        String sParams = JsonHelper.gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), sParams);
        subscribe(ApiClient.getInstance().getApi().requestVerifyCode(requestBody), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    public void loginWithPhone(String phone, String verifyCode) {
        ApiCallback<User> callback = new ApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Saved before onLoginCompleted, because the view reads the token back from
                // SpUtils and turns away an empty one.
                AppSession.currentUser = user;
                SpUtils.getInstance().putString("token", user.getData().getToken());
                SpUtils.getInstance().putString("refresh_token", user.getData().getRefresh_token());
                LoginPresenter.this.getView().onLoginCompleted();
            }

            @Override
            public void onFailure(Throwable e) {
                LoginPresenter.this.getView().showLoginFailed();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The code goes out under the key verifycode, beside phone.
        params.put("verifycode", verifyCode);
        String sParams = JsonHelper.gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), sParams);
        subscribe(ApiClient.getInstance().getApi().loginByPhone(requestBody), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    public void loginWithThirdParty(String rawData, String signature, String code, String encryptedData, String type) {
        ApiCallback<ThirdUser> callback = new ApiCallback<ThirdUser>() {
            @Override
            public void onSuccess(ThirdUser user) {
                // The view picks between binding and entering the app from the response's
                // token_info.
                LoginPresenter.this.getView().onThirdUserLoaded(user, type);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the view only reloads the saved token; the user stays on the login
                // screen.
                LoginPresenter.this.getView().restoreSavedToken(type);
            }
        };
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("code", code);
            // type maps to 1 for "wechat" and 2 for anything else, and a null type would throw
            // here. The Bus handler's call therefore sends {"code": code, "type": 1}.
            jsonParams.put("type", type.equals("wechat") ? 1 : 2);
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, which these keys and values
            // avoid; on failure the body still goes out with whatever was added.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams.toString());
        subscribe(ApiClient.getInstance().getApi().loginByWechatCode(requestBody), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    public void onCodeCountdown(int seconds) {

    }
}
