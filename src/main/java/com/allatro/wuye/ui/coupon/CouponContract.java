/*
 * The coupon screen's contract: the presenter's loadCoupons is answered by showCoupons on success
 * or onLoadFailed on error.
 */
package com.allatro.wuye.ui.coupon;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.Coupons;

public interface CouponContract {
    interface CouponView extends BaseView {
        void showCoupons(Coupons coupons);

        void onLoadFailed();
    }

    abstract class Presenter extends BasePresenter<CouponView> {
        public abstract void loadCoupons(int pageNum, int pageSize);
    }
}
