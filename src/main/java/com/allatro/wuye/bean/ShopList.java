package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET merchant/order/list: one page of a merchant's orders and the total count. A row
 * has the keys of an OrderList row; only those the merchant screens read are kept.
 */
public class ShopList extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * status 1 = paid, waiting to be accepted; 2 = in service; -1 = refunded. refund_status 1
         * = the user asked for a refund. price_type 1 = fixed price, otherwise a final payment is
         * still due.
         */
        public static class ListBean {
            private int id;
            private int status;
            private String status_txt;
            private int price_type;
            private int refund_status;
            private String product_pic;
            private String product_name;
            private String merchant_name;
            private String service_time;
            private double price_first;
            private double pay_price;
            private double cost_price;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public int getPrice_type() {
                return price_type;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public String getProduct_pic() {
                return product_pic;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getService_time() {
                return service_time;
            }

            public double getPrice_first() {
                return price_first;
            }

            public double getPay_price() {
                return pay_price;
            }

            public double getCost_price() {
                return cost_price;
            }
        }
    }
}
