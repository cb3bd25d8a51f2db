/*
 * Turns the screen's two actions into API calls. submitBind packs its arguments into a JSON body
 * for bindProprietor, and queryProprietor passes the search fields straight to searchProprietor.
 * Each request gets an ApiCallback that forwards success or error to the matching view method, and
 * the callback's disposable is then handed to addDisposable.
 */
package com.allatro.wuye.ui.bind;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.SearchProprietor;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindHousePresenter extends BindHouseContract.Presenter{
    @Override
    public void submitBind(String identity, int holderId, List<Integer> houseIds, String name, String idNo, String phone) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                BindHousePresenter.this.getView().onBindSuccess();
            }

            @Override
            public void onError(Throwable e) {
                BindHousePresenter.this.getView().onBindFailed();
            }
        };

        // The keys are the server's field names. house_id holds the whole list, so Gson writes it
        // as a JSON array such as [3,7], and holder_id becomes a JSON number.
        Map<String, Object> postParams = new HashMap<>();

        postParams.put("identity", identity);
        postParams.put("holder_id",holderId);
        postParams.put("house_id",houseIds);
        postParams.put("name",name);
        postParams.put("id_no",idNo);
        postParams.put("phone",phone);
        String json = JsonHelper.gson.toJson(postParams);
        // The JSON is sent as the raw request body with a JSON content type, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().bindProprietor(requestBody), callback);

        // The disposable is fetched only after subscribe, the call that attaches the callback to
        // the request.
        addDisposable(callback.getDisposable());
    }

    @Override
    public void queryProprietor(String name, String idNo, String phone) {
        ApiCallback<SearchProprietor> callback = new ApiCallback<SearchProprietor>() {
            @Override
            public void onSuccess(SearchProprietor model) {
                BindHousePresenter.this.getView().showProprietor(model);
            }

            @Override
            public void onError(Throwable e) {
                BindHousePresenter.this.getView().onQueryFailed();
            }
        };

        // The three search fields are passed unchanged, empty strings included.
        subscribe(ApiClient.getInstance().getApi().searchProprietor(name, idNo, phone), callback);

        addDisposable(callback.getDisposable());
    }
}
