package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Customer service answer: content lists the phone numbers offered for dialling.
 */
public class Customer extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> content;

        public List<String> getContent() {
            return content;
        }
    }
}
