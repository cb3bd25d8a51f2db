/*
 * Response model for the bill payment answer, whose payment fields are reached through
 * getData().getPayment_info(). Each of the six getters returns a string for a WeChat payment
 * request.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of POST bill/pay: the WeChat payment fields sit one level deeper than in Pay, under
 * data.payment_info.
 */
public class Pay2 extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the answer lacks payment_info, so a caller must check it before reading the
         * fields.
         */
        private PaymentInfoBean payment_info;

        public PaymentInfoBean getPayment_info() {
            return payment_info;
        }

        public static class PaymentInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * Its key is camel case, unlike the other five, so the field must keep exactly this
             * name to be read.
             */
            private String paySign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPaySign() {
                return paySign;
            }
        }
    }
}
