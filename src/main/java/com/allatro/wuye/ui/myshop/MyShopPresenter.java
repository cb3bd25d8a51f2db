/*
 * Turns the fragment's order actions into calls on the shared ApiClient API and reports each
 * outcome to the attached view through the matching success or failure method. Every method builds
 * an ApiCallback, subscribes it to the request and registers its disposable with the base
 * presenter. List, accept and complete requests take plain arguments, while refund and
 * second-price requests send a JSON body built from a map.
 */
package com.allatro.wuye.ui.myshop;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.ShopList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyShopPresenter extends MyShopContract.Presenter {

    @Override
    void loadShopList(int page, int pageSize, int status, int merchantId) {
        ApiCallback<ShopList> callback = new ApiCallback<ShopList>() {
            @Override
            public void onFailure(Throwable e) {
                MyShopPresenter.this.getView().onLoadFail();
            }

            @Override
            public void onSuccess(ShopList response) {
                MyShopPresenter.this.getView().onListLoaded(response);
            }
        };

        // The list request is filtered by page, pageSize and status; the outcome goes to
        // onListLoaded or onLoadFail, which adjust the fragment's page counter.
        subscribe(ApiClient.getInstance().getApi()
                .listMerchantOrders(page, pageSize, status),
                callback);

        addDisposable(callback.getDisposable());

    }

    @Override
    void applyService(int orderId) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                MyShopPresenter.this.getView().onApplyFail();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                MyShopPresenter.this.getView().onApplySuccess();
            }
        };

        subscribe(ApiClient.getInstance().getApi()
                .completeMerchantOrder(orderId),
                callback);

        addDisposable(callback.getDisposable());

    }

    @Override
    void acceptOrder(int id) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                MyShopPresenter.this.getView().onAcceptFail();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                MyShopPresenter.this.getView().onAcceptSuccess();
            }
        };
        subscribe(ApiClient.getInstance().getApi()
                .startMerchantOrderService(id),
                callback);

        addDisposable(callback.getDisposable());
    }

    @Override
    void refund(int orderId, int status, String reason) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                MyShopPresenter.this.getView().onRefundFail();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                MyShopPresenter.this.getView().onRefundSuccess();
            }
        };

        // The body carries order_id, refund_status and merchant_explain. The fragment sends status
        // 4 with an empty explanation, or status 3 with the text typed in the dialog, for example
        // order 12, status 3, explanation "late".
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("refund_status", status);
        params.put("merchant_explain", reason);

        // 转换为JSON字符串
        String jsonBody = JsonHelper.gson.toJson(params);

        // With a charset in the content type, RequestBody.create encodes the JSON string as UTF-8
        // to match it.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonBody
        );

        subscribe(ApiClient.getInstance().getApi()
                        .refundMerchantOrder(requestBody),
                callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void updatePrice(int orderId, double price) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                MyShopPresenter.this.getView().onPriceFail();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                MyShopPresenter.this.getView().onPriceSuccess();
            }
        };

        // price_second holds the amount as a double, so Gson writes an amount of 80 as 80.0.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("price_second", price);
        String jsonBody = JsonHelper.gson.toJson(params);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonBody
        );

        // On success the fragment closes the dialog and reloads page 1; on failure the dialog
        // stays open.
        subscribe(ApiClient.getInstance().getApi()
                        .setMerchantSecondPrice(requestBody),
                callback);
        addDisposable(callback.getDisposable());
    }
}
