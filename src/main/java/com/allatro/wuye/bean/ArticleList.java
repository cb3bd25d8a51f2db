/*
 * Response model for a page of articles: data wraps the list and a total. Each ListBean gives an
 * id, category name, title, author, creation time and picture through getters.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET article/list: one page of a category's articles and the total count.
 */
public class ArticleList extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Total across all pages, not the size of this page, so list can be shorter than this
         * count.
         */
        private int total;

        /**
         * Returns null when the JSON has no list, unlike BillList.getList(), which substitutes an
         * empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private int id;
            private String category_name;
            private String title;
            private String author;
            /**
             * Kept as the server's string and never parsed into a date.
             */
            private String created_at;
            private String pic;

            public int getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
