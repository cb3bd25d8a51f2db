/*
 * Response model for a page of notices: data wraps the notices and a total. Each ListBean exposes
 * a title, its content and a creation time through getters.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET notice/list: one page of notices (content is HTML) and the total count.
 */
public class NoticeList extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Counts every notice, not only the ones on this page.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Notices carry no id, so a row can be identified only by its position or its fields.
         */
        public static class ListBean {
            private String title;
            /**
             * Shown as plain text, this would print its markup tags.
             */
            private String content;
            private String created_at;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
