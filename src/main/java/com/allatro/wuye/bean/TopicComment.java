package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET topic/comments: one page of a post's comments and the total count.
 */
public class TopicComment extends BaseResponse {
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
         * One comment. id is what a reply sends as p_id; p_id is 0 for a comment on the post
         * itself, else the id of the comment answered, whose author is p_user_nickname.
         */
        public static class ListBean {
            private int id;
            private int topic_id;
            private int p_id;
            private int user_id;
            private String user_nickname;
            private String user_avatar;
            private String p_user_nickname;
            private String content;
            private String created_at;

            public int getId() {
                return id;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public int getP_id() {
                return p_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getP_user_nickname() {
                return p_user_nickname;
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
