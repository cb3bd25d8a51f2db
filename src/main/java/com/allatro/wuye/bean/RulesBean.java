package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * An agreement link: result.url is opened in the web screen. Unlike the other answers, its
 * payload key is "result".
 */
public class RulesBean extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
