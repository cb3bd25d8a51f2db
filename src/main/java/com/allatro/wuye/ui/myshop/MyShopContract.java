/*
 * Pairs the merchant order screen's view callbacks with the presenter's request methods. Each
 * presenter action has a success and a failure callback on the view, and a list load ends in
 * either onListLoaded or onLoadFail.
 */
package com.allatro.wuye.ui.myshop;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ShopList;

public interface MyShopContract {

    interface MyShopView extends BaseView {
        void onAcceptSuccess();

        void onAcceptFail();

        void onApplySuccess();

        void onApplyFail();

        void onRefundSuccess();

        void onRefundFail();

        void onPriceSuccess();

        void onPriceFail();

        void onLoadFail();

        void onListLoaded(ShopList orderList);
    }

    abstract class Presenter extends BasePresenter<MyShopView> {

        /**
         * The abstract methods are package-private, so only code in this package can call them.
         */
        abstract void loadShopList(int page, int pageSize, int status, int merchantId);

        abstract void applyService(int id);

        abstract void acceptOrder(int id);

        abstract void refund(int orderId, int status, String reason);

        abstract void updatePrice(int selectedId, double amount);
    }
}
