/*
 * Runs the network calls behind the product detail screen. Each method builds a request on the
 * shared ApiClient, subscribes an ApiCallback to it, and passes the result or the failure to the
 * view from getView(). Order creation and payment send JSON bodies that Gson builds from a map.
 * The detail request is read as raw bytes so that the attrs object can be reshaped before display.
 * Every method except refreshDefaultAddress hands the callback's disposable to addDisposable right
 * after subscribing.
 */
package com.allatro.wuye.ui.server.detail;

import com.google.gson.Gson;
import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.Coupons;
import com.allatro.wuye.bean.DefaultAddress;
import com.allatro.wuye.bean.OrderCreate;
import com.allatro.wuye.bean.Pay;
import com.allatro.wuye.bean.ProductDetail;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailPresenter extends ServerDetailContract.ServerDetailPresenter {

    @Override
    void refreshDefaultAddress() {
        ApiCallback<DefaultAddress> callback = new ApiCallback<DefaultAddress>() {

            @Override
            public void onError(Throwable e) {
                // 没有默认地址：确认时再选择
            }

            @Override
            public void onSuccess(DefaultAddress defaultAddress) {
                // This runs only when a default address comes back. onError leaves the view alone,
                // so whatever address it already shows stays.
                getView().showDefaultAddress(defaultAddress);
            }
        };

        subscribe(ApiClient.getInstance().getApi().getDefaultAddress(), callback);
    }

    @Override
    void createOrder(final int product_id,
                     final int num,
                     final String attr,
                     final int address_id,
                     final String service_time,
                     final int couponId) {
        ApiCallback<OrderCreate> callback = new ApiCallback<OrderCreate>() {

            @Override
            public void onError(Throwable e) {
                // Every failure that ApiCallback reports ends in the same showOrderError, with no
                // detail passed on.
                getView().showOrderError();
            }

            @Override
            public void onSuccess(OrderCreate orderCreate) {
                getView().showOrderCreated(orderCreate);
            }
        };

        // The keys are the field names of the JSON body, and Gson writes the map as one object.
        // For example, product_id 5 and num 2 give product_id:5 and num:2 among the fields, in
        // HashMap order.
        Map<String, Object> jsonRequest = new HashMap<>();
        jsonRequest.put("product_id", product_id);
        jsonRequest.put("num", num);
        jsonRequest.put("attr", attr);
        jsonRequest.put("address_id", address_id);
        jsonRequest.put("service_time", service_time);
        // -1 means no coupon was chosen and leaves the user_coupon_ids key out altogether. Any
        // other id is sent as a one-element array, so 12 becomes [12].
        if (couponId != -1) {
            List<Integer> list = new ArrayList<>();
            list.add(couponId);
            jsonRequest.put("user_coupon_ids", list);
        }

        String json = JsonHelper.gson.toJson(jsonRequest);
        // The JSON string is sent as the raw request body with a UTF-8 JSON content type, not as
        // form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().createOrder(body), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void requestPayment(final int order_id, final String payType) {

        ApiCallback<Pay> callback = new ApiCallback<Pay>() {

            @Override
            public void onError(Throwable e) {
                getView().showPayError();
            }

            @Override
            public void onSuccess(Pay pay) {
                // The Pay response is handed unchanged to the view.
                getView().startWeixinPay(pay);
            }
        };

        Map<String, Object> jsonRequest = new HashMap<>();
        jsonRequest.put("order_id", order_id);
        // payType is passed through as given under pay_type, and this method does not check its
        // value.
        jsonRequest.put("pay_type", payType);
        String json = JsonHelper.gson.toJson(jsonRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().payOrder(body), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void loadCoupons(int productId) {
        ApiCallback<Coupons> callback = new ApiCallback<Coupons>() {

            @Override
            public void onSuccess(Coupons coupons) {
                getView().showCoupons(coupons);
            }

            // A coupon failure is dropped: no coupons are shown and the view gets no error call.
            @Override
            public void onError(Throwable e) {

            }
        };
        subscribe(ApiClient.getInstance().getApi().getCoupons(), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void loadProductDetail(final int productId) {
        // This asks for the raw ResponseBody instead of a typed bean, so the same text can be
        // parsed twice: once by Gson into ProductDetail and once by org.json to rebuild attrs.
        ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                getView().onDetailError();
            }

            @Override
            public void onSuccess(ResponseBody response) {
                String result;
                ProductDetail productDetail;
                try {
                    // bytes() reads the whole body once, and the String uses the default charset.
                    // Any read or Gson failure returns early with onDetailError, so productDetail
                    // is always set past this block.
                    result = new String(response.bytes());
                    productDetail = new Gson().fromJson(result, ProductDetail.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().onDetailError();
                    return;
                }
                // "attrs" is a JSON object keyed by attribute name, turned into a list of key/value beans
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    // data and attrs are read as strings and parsed again, so attrs must hold a
                    // JSON object. A missing key or a non-object value throws JSONException, and
                    // the view gets onDetailError.
                    String attrs = new JSONObject(data).getString("attrs");
                    JSONObject jsonAttrs = new JSONObject(attrs);
                    // names() returns null for an empty object. In that case the attrs Gson
                    // produced are kept and the detail is still shown.
                    JSONArray keys = jsonAttrs.names();
                    List<ProductDetail.DataBean.AttrsBean> attrsList = new ArrayList<>();
                    if (keys != null) {
                        for (int i = 0; i < keys.length(); i++) {
                            ProductDetail.DataBean.AttrsBean attrsBean = new ProductDetail.DataBean.AttrsBean();
                            String key = keys.getString(i);
                            // Each value must read as a number. For example, red:10 and blue:12.5
                            // give beans red/10.0 and blue/12.5, in the order names() returns. One
                            // value that cannot be read as a number aborts the whole display.
                            double value = jsonAttrs.getDouble(key);
                            attrsBean.key = key;
                            attrsBean.value = value;
                            attrsList.add(attrsBean);
                        }
                        // This overwrites the attrs list that Gson filled in with the rebuilt
                        // key/value list.
                        productDetail.getData().setAttrs(attrsList);
                    }
                    getView().showProductDetail(productDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onDetailError();
                }
            }
        };

        subscribe(ApiClient.getInstance().getApi().getProductInfo(productId), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void loadMerchantInfo(int merId) {
        // No endpoint serves merchant info; the detail itself carries merchant_nickname.
    }
}
