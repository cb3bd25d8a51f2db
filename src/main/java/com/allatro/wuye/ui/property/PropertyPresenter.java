/*
 * Turns bill requests into API calls: payOrder serialises the bill id and pay type to JSON and
 * posts it, and loadBills picks one of two list endpoints by whether a keyword is given. Each call
 * builds a callback that forwards success or failure to the attached view.
 */
package com.allatro.wuye.ui.property;

import android.text.TextUtils;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.json.JsonHelper;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.bean.Pay2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PropertyPresenter extends PropertyContract.PropertyPresenterBase {


    @Override
    public void payOrder(int id, String payType) {
        ApiCallback<Pay2> callback = new ApiCallback<Pay2>() {
            @Override
            public void onError(Throwable e) {
                // The error is discarded; the view only hears that payment failed.
                getView().onPayFailed();
            }

            @Override
            public void onSuccess(Pay2 pay) {
                getView().onPaySuccess(pay);
            }

        };
        Map<String, Object> paramsMap = new HashMap<>();
        // The endpoint takes a list of ids, so the single id is wrapped: id 7 with type x becomes
        // {"ids":[7],"pay_type":"x"}.
        List<Integer> idList = new ArrayList<>();
        idList.add(id);
        paramsMap.put("ids", idList);
        paramsMap.put("pay_type", payType);

        String json = JsonHelper.gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(ApiClient.getInstance().getApi().payBill(body), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    public void loadBills(int pageNo, int pageSize, int roomId, int status, String keyword) {
        ApiCallback<BillList> apiCallback = new ApiCallback<BillList>() {
            @Override
            public void onError(Throwable e) {
                // getMessage may return null, so the view can receive a null string.
                getView().onError(e.getMessage());
            }

            @Override
            public void onSuccess(BillList billList) {
                getView().onBillListLoaded(billList);
            }
        };
        // A null or empty keyword selects the unfiltered list; any other keyword is sent to the
        // fee-type endpoint.
        if (TextUtils.isEmpty(keyword)) {
            subscribe(ApiClient.getInstance().getApi().listBills(pageNo,pageSize,status), apiCallback);
        } else {
            subscribe(ApiClient.getInstance().getApi().listBillsByFeeType(pageNo,pageSize,status,keyword), apiCallback);
        }
        addDisposable(apiCallback.getDisposable());
    }
}
