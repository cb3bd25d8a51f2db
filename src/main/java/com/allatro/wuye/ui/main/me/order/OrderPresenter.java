/*
 * Turns order-screen actions into service calls and reports each outcome back to the view. Every
 * method follows the same shape. It builds an ApiCallback whose success and failure branches each
 * call one matching view method, starts the request through subscribe, then passes the callback's
 * disposable to addDisposable. Loading takes paging and type values as plain arguments. Paying and
 * requesting a refund send a small JSON body, and the two cancel calls pass only the order id. No
 * state is kept between calls, so several requests can be in flight at once, each reporting on its
 * own.
 */
package com.allatro.wuye.ui.main.me.order;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.OrderList;
import com.allatro.wuye.bean.Pay;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPresenter extends OrderContract.OrderPresenter {

    /**
     * The whole OrderList goes to onOrdersLoaded. Any error, whatever its cause, becomes a bare
     * onLoadFailed, and the throwable is dropped.
     */
    @Override
    void loadOrders(int page, int size, int type) {
        ApiCallback<OrderList> apiCallback = new ApiCallback<OrderList>() {
            @Override
            public void onSuccess(OrderList orderList) {
                getView().onOrdersLoaded(orderList);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onLoadFailed();
            }
        };
        // The fourth argument to listOrders is always 0 from this presenter; page, size and type
        // pass through unchanged.
        subscribe(ApiClient.getInstance().getApi().listOrders(page, size, type, 0), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }

    @Override
    void applyRefund(int orderId) {
        ApiCallback<BaseResponse> apiCallback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().onApplyRefundSucceeded();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onApplyRefundFailed();
            }
        };

        // The body carries the order id plus a fixed explanation string, so the caller has no way
        // to supply its own reason. With orderId 7 the JSON holds "order_id":7 and that constant
        // text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("refund_explain", "退钱");
        String json = JsonHelper.gson.toJson(map);
        // The map is serialized by the shared Gson instance and sent as a UTF-8 JSON request body;
        // payOrder below builds its body the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().applyRefund(body), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }

    @Override
    void payOrder(int orderId, String payType) {
        ApiCallback<Pay> apiCallback = new ApiCallback<Pay>() {
            @Override
            public void onSuccess(Pay pay) {
                // The Pay object reaches the view exactly as received, with no checks in this
                // presenter.
                getView().onPayInfoReceived(pay);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onPayFailed();
            }
        };

        // For orderId 12 and payType "x", the JSON object holds "order_id":12 and "pay_type":"x".
        // payType is passed through as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("pay_type", payType);
        String json = JsonHelper.gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(ApiClient.getInstance().getApi().payOrder(body), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }

    @Override
    void cancelRefund(int orderId) {
        ApiCallback<BaseResponse> apiCallback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().onCancelRefundSucceeded();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onCancelRefundFailed();
            }
        };
        // Unlike applyRefund and payOrder, the order id goes straight to the service method
        // rather than into a JSON body.
        subscribe(ApiClient.getInstance().getApi().cancelRefund(orderId), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }

    /**
     * Same pattern as cancelRefund, but it reports through the cancel-order view callbacks
     * instead.
     */
    @Override
    void cancelOrder(int orderId) {
        ApiCallback<BaseResponse> apiCallback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().onCancelSucceeded();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onCancelFailed();
            }
        };
        subscribe(ApiClient.getInstance().getApi().cancelOrder(orderId), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }
}
