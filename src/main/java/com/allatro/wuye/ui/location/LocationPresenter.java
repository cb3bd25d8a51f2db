/*
 * Posts the given coordinates as a JSON body to the nearby-communities endpoint and hands the
 * reply to the view: showCommunities on success, hideLoading on error.
 */
package com.allatro.wuye.ui.location;

import com.allatro.wuye.bean.NearCommunity;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LocationPresenter extends LocationContract.Presenter {


    @Override
    public void loadCommunities(String latitude, String longitude) {
        ApiCallback<NearCommunity> callback = new ApiCallback<NearCommunity>() {
            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is dismissed, so the list that initData cleared stays
                // empty.
                LocationPresenter.this.getView().hideLoading();
            }

            @Override
            public void onSuccess(NearCommunity response) {
                LocationPresenter.this.getView().showCommunities(response);
            }
        };

        // Builds a JSON object with the keys latitude and longitude, both kept as strings, for
        // example {"latitude":"30.5","longitude":"114.3"}. The key order follows the HashMap.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("latitude", latitude);
        maps.put("longitude", longitude);
        String json = JsonHelper.gson.toJson(maps);
        // The body is sent with a JSON content type in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(ApiClient.getInstance().getApi().listNearCommunities(body), callback);
        // The callback's disposable is registered with the presenter after subscribing, as in the
        // history presenter.
        addDisposable(callback.getDisposable());
    }
}
