/*
 * Trades the stored refresh token for a new login. The refresh token is sent as a JSON body to the
 * refresh endpoint. On success the returned user replaces the session user, and both new tokens
 * are written to the in-memory session and to SpUtils storage under "token" and "refresh_token".
 * On failure the session is left unchanged and only a log line is written.
 */
package com.allatro.wuye.ui.main;

import com.cylenex.architecture.utils.Logger;
import com.cylenex.architecture.utils.SpUtils;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.json.JsonHelper;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.base.BaseConstants;
import com.allatro.wuye.bean.usul.User;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class TokenRefreshPresenter extends MainContract.MainPresenter {
    @Override
    public void refreshToken() {
        ApiCallback<User> callback = new ApiCallback<User>() {
            @Override
            public void onFailure(Throwable throwable) {
                Logger.log("token刷新失败");

            }

            @Override
            public void onSuccess(User user) {
                Logger.log("token已刷新");
                BaseConstants.AppSession.currentUser = user;
                BaseConstants.AppSession.authToken = user.getData().getToken();

                SpUtils.getInstance().putString("token", user.getData().getToken());
                SpUtils.getInstance().putString("refresh_token", user.getData().getRefresh_token());
            }
        };

        Map<String, String> map = new HashMap<>();
        // Precondition: a user must already be in the session, because the current refresh token
        // is read from it.
        map.put("refresh_token", BaseConstants.AppSession.currentUser.getData().getRefresh_token());

        String body = JsonHelper.gson.toJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);

        subscribe(ApiClient.getInstance().getApi().refreshToken(requestBody), callback);
        // Registers the request with the presenter so it can be disposed together with the
        // presenter's other requests.
        addDisposable(callback.getDisposable());

    }
}
