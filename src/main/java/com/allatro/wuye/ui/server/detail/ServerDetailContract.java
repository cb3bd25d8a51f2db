package com.allatro.wuye.ui.server.detail;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.Coupons;
import com.allatro.wuye.bean.DefaultAddress;
import com.allatro.wuye.bean.OrderCreate;
import com.allatro.wuye.bean.Pay;
import com.allatro.wuye.bean.ProductDetail;

/**
 * Contract between the service detail screen and its presenter.
 */
public interface ServerDetailContract {

    /**
     * Each presenter result arrives through one of these callbacks. showOrderCreated opens the
     * payment choice, and startWeixinPay carries the signed payment data.
     */
    interface ServerDetailView extends BaseView {
        /**
         * 加载数据失败
         */
        void onDetailError();

        /**
         * 下单失败
         */
        void showOrderError();

        /**
         * 刷新产品详情界面
         *
         * @param productDetail
         */
        void showProductDetail(ProductDetail productDetail);

        /**
         * 加载完毕默认地址
         *
         * @param defaultAddress
         */
        void showDefaultAddress(DefaultAddress defaultAddress);

        /**
         * 下单成功
         */
        void showOrderCreated(OrderCreate orderCreate);

        /**
         * 在线支付：启动微信支付
         */
        void startWeixinPay(Pay pay);

        /**
         * 支付失败
         */
        void showPayError();

        /**
         * 显示优惠券
         */
        void showCoupons(Coupons coupons);

        void hideLoading();
    }

    /**
     * The abstract methods are package-private, so only classes in this package can call or
     * implement them. The activity passes couponId -1 for no coupon and an empty attrKey for
     * single-spec products.
     */
    abstract class ServerDetailPresenter extends BasePresenter<ServerDetailView> {

        /**
         * 加载产品详情
         *
         * @param productId
         */
        abstract void loadProductDetail(int productId);

        /**
         * 加载默认地址
         */
        abstract void refreshDefaultAddress();

        abstract void loadMerchantInfo(int merchantId);

        /**
         * @param productId 产品ID
         * @param num       产品数量
         * @param attrKey   产品规格
         * @param addressId 地址ID
         * @param appointAt 预约时间
         * @param couponId  优惠券ID
         */
        abstract void createOrder(int productId, int num, String attrKey, int addressId, String appointAt, int couponId);

        /**
         * 在线支付
         *
         * @param orderId
         * @param payment
         */
        abstract void requestPayment(int orderId, String payment);

        /**
         * 加载优惠券
         *
         * @param proId 产品ID
         */
        abstract void loadCoupons(int proId);
    }


}
