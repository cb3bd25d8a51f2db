/*
 * Pairs the refund presenter's two requests with the view callbacks that report their results:
 * loadList ends in onListLoaded or onLoadFailed, and applyRefund ends in onApplySuccess or
 * onApplyFailed.
 */
package com.allatro.wuye.ui.refund;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ShopList;

public interface RefundContract {
    abstract class RefundPresenter extends BasePresenter<RefundView> {
        abstract void loadList(int pagenum, int pageCount, int refundStatus, int merchantId);

        /**
         * orderId is sent as order_id, refundStatus as refund_status, and explain as merchant_explain.
         */
        abstract void applyRefund(int orderId, int refundStatus, String explain);
    }

    interface RefundView extends BaseView {
        void onLoadFailed();

        void onApplySuccess();

        void onApplyFailed();

        void onListLoaded(ShopList response);
    }
}
