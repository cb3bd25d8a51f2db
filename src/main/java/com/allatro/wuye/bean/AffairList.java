package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GET affair/list: one page of the user's repair reports and the total count.
 */
public class AffairList extends BaseResponse {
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
         * One report. status runs -1 (cancelled) to 4; status_txt is its text. pics are the
         * picture URLs.
         */
        public static class ListBean {
            private int id;
            private int status;
            private String status_txt;
            private String created_at;
            private String content;
            private List<String> pics;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getContent() {
                return content;
            }

            /**
             * Never null: a missing or null "pics" gives an empty list (callers read its size).
             */
            public List<String> getPics() {
                if (pics == null) {
                    pics = new ArrayList<>();
                }
                return pics;
            }
        }
    }
}
