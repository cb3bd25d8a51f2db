package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of POST version/compare. A title of exactly "您当前是最新版本" means no update; otherwise
 * msgs (joined) describe the update found at download_url.
 */
public class VersionBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<String> msgs;
        private String download_url;

        public String getTitle() {
            return title;
        }

        public List<String> getMsgs() {
            return msgs;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
