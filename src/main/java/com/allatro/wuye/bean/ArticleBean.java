package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of GET article/info: content is the article body as HTML.
 */
public class ArticleBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
