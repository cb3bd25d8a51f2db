/*
 * Turns refund-screen requests into network calls and routes each outcome to the view. loadList
 * fetches a page of merchant refund orders, and applyRefund posts a JSON body built from its
 * arguments. In both, an ApiCallback sends errors to the failure callback and successes to the
 * result callback. The callback's disposable is handed to addDisposable after subscribe.
 */
package com.allatro.wuye.ui.refund;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.json.JsonHelper;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.ShopList;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundPresenterImpl extends RefundContract.RefundPresenter {
    @Override
    void loadList(int pagenum, int pageCount, int refundStatus, int merchantId) {
        // The response object reaches the view unchanged; getView() is called only when a result
        // arrives.
        ApiCallback<ShopList> callback = new ApiCallback<ShopList>() {
            @Override
            public void onError(Throwable e) {
                getView().onLoadFailed();
            }

            @Override
            public void onSuccess(ShopList response) {
                getView().onListLoaded(response);
            }
        };
        subscribe(ApiClient.getInstance().getApi().listMerchantRefundOrders(pagenum, pageCount, refundStatus),callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void applyRefund(int orderId, int refundStatus, String explain) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                getView().onApplyFailed();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The response body is not inspected; reaching onSuccess is enough to report
                // success.
                getView().onApplySuccess();
            }
        };
        // Gson writes this map as JSON. For example, orderId 12, refundStatus 4 and "" give order_id 12,
        // refund_status 4 and merchant_explain "". Key order follows the HashMap, not the put
        // order.
        Map<String,Object> params=new HashMap<>();
        params.put("order_id",orderId);
        params.put("refund_status",refundStatus);
        params.put("merchant_explain",explain);
        String jsonStr = JsonHelper.gson.toJson(params);
        // OkHttp encodes the string with the UTF-8 charset named in the media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        subscribe(ApiClient.getInstance().getApi().refundMerchantOrder(requestBody),callback);
        addDisposable(callback.getDisposable());
    }
}
