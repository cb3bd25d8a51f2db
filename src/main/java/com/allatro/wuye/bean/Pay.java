package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of POST order/pay: the fields a WeChat app payment request (PayReq) needs. All are
 * strings, as PayReq holds them; note the camel-case key "paySign".
 */
public class Pay extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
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
