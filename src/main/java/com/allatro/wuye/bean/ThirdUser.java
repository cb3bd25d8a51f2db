package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of POST wechat/app/code/login. token_info is null while the WeChat account is bound to
 * no phone; cache_key then carries the pending login on to the bind screen.
 */
public class ThirdUser extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cache_key;
        private TokenInfoBean token_info;

        public String getCache_key() {
            return cache_key;
        }

        public TokenInfoBean getToken_info() {
            return token_info;
        }

        public static class TokenInfoBean {
            private String token;
            private String refresh_token;

            public String getToken() {
                return token;
            }

            public String getRefresh_token() {
                return refresh_token;
            }
        }
    }
}
