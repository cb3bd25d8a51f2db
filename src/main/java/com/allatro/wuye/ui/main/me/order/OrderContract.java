/*
 * Defines both sides of the order screen. OrderView receives load results and one success or
 * failure callback for each action. OrderPresenter declares the requests that MyOrderFragment
 * sends: each action takes an order id, and loading takes a page, a page size and a type.
 */
package com.allatro.wuye.ui.main.me.order;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.OrderList;
import com.allatro.wuye.bean.Pay;

public interface OrderContract {

    interface OrderView extends BaseView {
        void onCancelRefundSucceeded();

        void onCancelRefundFailed();


        void onCancelSucceeded();

        void onCancelFailed();

        void onLoadFailed();

        void onApplyRefundSucceeded();

        void onApplyRefundFailed();

        void onPayInfoReceived(Pay info);

        void onPayFailed();

        void onOrdersLoaded(OrderList orderList);


    }


    abstract class OrderPresenter extends BasePresenter<OrderView> {
        abstract void payOrder(int id, String type);

        abstract void cancelRefund(int id);//退款

        abstract void cancelOrder(int id);

        abstract void loadOrders(int pageNum, int pageSize, int orderType);

        abstract void applyRefund(int id);

    }
}
