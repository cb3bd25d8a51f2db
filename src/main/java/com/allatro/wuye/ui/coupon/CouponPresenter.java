/*
 * Fetches coupons from the API and hands the reply to the view, sending any error to onLoadFailed.
 */
package com.allatro.wuye.ui.coupon;

import com.allatro.wuye.bean.Coupons;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class CouponPresenter extends CouponContract.Presenter{
    @Override
    public void loadCoupons(int pageNum, int pageSize) {
        ApiCallback<Coupons> callback = new ApiCallback<Coupons>() {
            @Override
            public void onSuccess(Coupons model) {
                CouponPresenter.this.getView().showCoupons(model);
            }

            @Override
            public void onError(Throwable e) {
                CouponPresenter.this.getView().onLoadFailed();
            }
        };

        // The request carries no paging values; pageNum and pageSize are not used to build it.
        subscribe(ApiClient.getInstance().getApi().getCoupons(), callback);

        addDisposable(callback.getDisposable());
    }
}
