/*
 * Carries one page of neighbour posts as Gson fills it, and lets a single post travel between
 * screens. A post taken from data.list is flattened by writeToParcel, and CREATOR rebuilds it as a
 * new object through the Parcel constructor. A Parcel stores values without names, so the field
 * order is the only link between writing and reading. The three setters change only the object
 * they are called on.
 */
package com.allatro.wuye.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET topic/list: one page of neighbour posts of a category and the total count.
 */
public class TopicList extends BaseResponse {
    /**
     * Null when the answer has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Counts all posts of the category, not just this page's rows.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One post. It travels to the detail screen as a Parcelable extra, so writeToParcel and
         * the Parcel constructor keep the same order. status 1 = not liked by the user, 0 = liked
         * (the screens flip it and zan_num locally after a like).
         */
        public static class ListBean implements Parcelable {
            private int id;
            private int user_id;
            private String user_nickname;
            private String user_avatar;
            private String content;
            /**
             * May be null. writeStringList and createStringArrayList carry a null list across as
             * null.
             */
            private List<String> pics;
            private String created_at;
            private int status;
            private int zan_num;
            private int comment_num;

            /**
             * No-argument constructor for Gson; CREATOR builds posts through the Parcel
             * constructor instead.
             */
            public ListBean() {
            }

            public int getId() {
                return id;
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

            public String getContent() {
                return content;
            }

            public List<String> getPics() {
                return pics;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this object. A post already parcelled to another screen is a separate
             * copy and keeps its old value.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getZan_num() {
                return zan_num;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writing a field out of step shifts every later read. For example, swapping the
                // first two writes would give id the author's user_id.
                dest.writeInt(id);
                dest.writeInt(user_id);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(content);
                dest.writeStringList(pics);
                dest.writeString(created_at);
                dest.writeInt(status);
                dest.writeInt(zan_num);
                dest.writeInt(comment_num);
            }

            protected ListBean(Parcel in) {
                id = in.readInt();
                user_id = in.readInt();
                user_nickname = in.readString();
                user_avatar = in.readString();
                content = in.readString();
                // createStringArrayList is the reader that matches writeStringList above. It
                // returns a new ArrayList, or null if null was written.
                pics = in.createStringArrayList();
                created_at = in.readString();
                status = in.readInt();
                zan_num = in.readInt();
                comment_num = in.readInt();
            }

            /**
             * Android finds this public static field named CREATOR when an extra is read back, and
             * uses it to rebuild the post.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls, as the Parcelable
                    // contract expects.
                    return new ListBean[size];
                }
            };
        }
    }
}
