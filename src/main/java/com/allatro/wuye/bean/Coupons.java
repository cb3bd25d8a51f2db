package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET user/coupons (optionally for one product_id): the user's coupons, as a plain
 * array under data (not paged).
 */
public class Coupons extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One coupon. coupon_id is what an order sends to use it. merchant_id / product_id say where
     * it applies; both 0 means anywhere. use is set by the coupon screen (usable for the product
     * at hand); it is not expected in the JSON and defaults to false.
     */
    public static class DataBean {
        private int coupon_id;
        private int merchant_id;
        private int product_id;
        private String coupon_name;
        private String merchant_name;
        private String product_name;
        private String start_time;
        private String end_time;
        private boolean use;

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public boolean isUse() {
            return use;
        }

        public void setUse(boolean use) {
            this.use = use;
        }
    }
}
