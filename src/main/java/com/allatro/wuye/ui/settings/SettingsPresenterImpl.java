/*
 * Asks the server whether a newer app version exists and hands the reply to the view. A failed
 * request only shows a toast, and the view gets no call.
 */
package com.allatro.wuye.ui.settings;

import com.cylenex.architecture.utils.ToastUtils;
import com.cylenex.architecture.utils.Utils;
import com.allatro.wuye.bean.VersionBean;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingsPresenterImpl extends SettingsContract.SettingsPresenter {


    @Override
    public void checkUpdate() {
        ApiCallback<VersionBean> subscriber = new ApiCallback<VersionBean>() {
            @Override
            public void onError(Throwable t) {
                ToastUtils.show("版本请求失败");
            }

            @Override
            public void onSuccess(VersionBean versionBean) {
               SettingsPresenterImpl.this.getView().showUpdate(versionBean);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The context is read from the view synchronously, so a view must be attached when
        // checkUpdate is called.
        params.put("version", Utils.getVersionName(getView().getContext()));
        params.put("platform", "android");
        // With version name "1.2.0", the body is a JSON object holding version "1.2.0" and
        // platform "android". A HashMap gives no fixed key order.
        String result = JsonHelper.gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), result);
        subscribe(ApiClient.getInstance().getApi().compareVersion(body), subscriber);
        addDisposable(subscriber.getDisposable());
    }

    @Override
    public void onProgress(int progress, int max) {

    }

}
