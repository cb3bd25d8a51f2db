/*
 * Turns address edits into requests on the shared ApiClient API. Save posts every field as a JSON
 * body, while delete and set-default send only the id. Each callback maps failure to its own view
 * method, and set-default success flips the view's flag instead of closing the screen.
 */
package com.allatro.wuye.ui.server.edit;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each method sends one request and reports the result to the view. Save and delete both end in
 * showSuccess on success.
 */
public class AddressEditPresenter extends AddressEditContract.Presenter {
    @Override
    void saveAddress(final int id, final String real_name, final String phone, final String province, final String city, final String district, final String detail, final int is_default) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                getView().showSaveFailed();
            }

            @Override
            public void onSuccess(BaseResponse t) {
                getView().showSuccess();
            }
        };
        Map<String, Object> parameterMaps = new HashMap<>();
        // id is passed through as given. The edit screen sends 0 when it was opened without an
        // existing address.
        parameterMaps.put("id", id);
        parameterMaps.put("real_name", real_name);
        parameterMaps.put("phone", phone);
        parameterMaps.put("province", province);
        parameterMaps.put("city", city);
        parameterMaps.put("district", district);
        parameterMaps.put("detail", detail);
        parameterMaps.put("is_default", is_default);
        String json = JsonHelper.gson.toJson(parameterMaps);
        // The map goes out as one UTF-8 JSON object body, the same form the product detail
        // requests use.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(ApiClient.getInstance().getApi().saveAddress(body), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void deleteAddress(int id) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                getView().showDeleteFailed();
            }

            @Override
            public void onSuccess(BaseResponse t) {
                getView().showSuccess();
            }
        };

        // Only the id travels, and a failure reports showDeleteFailed rather than the save error.
        subscribe(ApiClient.getInstance().getApi().deleteAddress(id), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void setDefaultAddress(int id) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                getView().showOperationFailed();
            }

            @Override
            public void onSuccess(BaseResponse t) {
                // Success carries no new state. The view flips its own flag, and the screen asks
                // for this only while the address is not default.
                getView().toggleDefaultState();
            }
        };

        subscribe(ApiClient.getInstance().getApi().setDefaultAddress(id), callback);
        addDisposable(callback.getDisposable());
    }
}
