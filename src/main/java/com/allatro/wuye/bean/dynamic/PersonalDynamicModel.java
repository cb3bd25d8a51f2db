/*
 * Models a response payload with a DataBean that holds a list of ListBean entries and one
 * UserBean, plus a PaginatedBean, with the outer class extending BaseResponse. Only ListBean can
 * be written to and rebuilt from an Android Parcel, so single entries can be passed between
 * components while the wrapper, the user summary and the paging data cannot. ListBean can also be
 * built from DynamicDetailModel.DataBean or DiscoverModel.DataBean by copying all 21 values
 * through their getters. PicVideoListModel.DataBean has a constructor that reads a ListBean, so
 * entries from several sources end up in one shape.
 */
package com.allatro.wuye.bean.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

@SuppressWarnings({"unused", "NullableProblems"})
public class PersonalDynamicModel extends BaseResponse {

    // Null until setData runs or the response is filled, so a read such as getData().getList()
    // needs both levels to be non-null.
    private DataBean data;
    // Kept beside data rather than inside it, and unlike PicVideoListModel.PaginatedBean this type
    // has no Parcel support.
    private PaginatedBean paginated;

    public DataBean getData() {
        return data;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    // Plain holder with no Parcel support; when never set, count and more stay 0 and total stays
    // null.
    public static class PaginatedBean {
        private int count;
        private int more;
        private String total;

        public int getCount() {
            return count;
        }

        public int getMore() {
            return more;
        }

        public String getTotal() {
            return total;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    // Pairs the entry list with one user summary; either may be null, and the list may also be
    // empty.
    public static class DataBean {
        private List<ListBean> list;
        private UserBean user;

        public List<ListBean> getList() {
            return list;
        }

        public UserBean getUser() {
            return user;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * The only Parcelable type in this file; its Parcel constructor and writeToParcel must
         * list the same 21 values in the same order.
         */
        public static class ListBean implements Parcelable {

            /**
             * Android finds this through the public static field named CREATOR when it rebuilds a
             * ListBean from a Parcel; it hands the Parcel to the protected constructor below.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
            /**
             * Every value except pic is held as a String, including ones that look numeric such as
             * zans, views, longitude and latitude, so any arithmetic needs parsing by the caller;
             * each may be null.
             */
            private String id;
            private String user_id;
            private String words;
            private String type;
            private String zans;
            private String views;
            private String reviews;
            private String crtime;
            private String address;
            private String longitude;
            private String latitude;
            private String is_open;
            private String avatar;
            private String nickname;
            private String zan_status;
            private String share_url;
            private String share_title;
            private String share_img;
            private List<String> pic;
            private String video;
            private String video_pic;

            /**
             * A Parcel stores no field names, only a sequence, so this must read exactly the order
             * writeToParcel writes. For example, swapping words and type in writeToParcel alone
             * would make words come back holding the type string.
             */
            protected ListBean(Parcel in) {
                id = in.readString();
                user_id = in.readString();
                words = in.readString();
                type = in.readString();
                zans = in.readString();
                views = in.readString();
                reviews = in.readString();
                crtime = in.readString();
                address = in.readString();
                longitude = in.readString();
                latitude = in.readString();
                is_open = in.readString();
                avatar = in.readString();
                nickname = in.readString();
                zan_status = in.readString();
                share_url = in.readString();
                share_title = in.readString();
                share_img = in.readString();
                // Pairs with writeStringList at the same position; a list written as null comes
                // back null, and an empty list comes back empty.
                pic = in.createStringArrayList();
                video = in.readString();
                video_pic = in.readString();
            }

            /**
             * Copies all 21 values one by one through the getters; the pic list is stored as the
             * getter returns it, with no copy made here.
             */
            public ListBean(DynamicDetailModel.DataBean dynamicDetailBean) {
                this.id = dynamicDetailBean.getId();
                this.user_id = dynamicDetailBean.getUser_id();
                this.words = dynamicDetailBean.getWords();
                this.type = dynamicDetailBean.getType();
                this.zans = dynamicDetailBean.getZans();
                this.views = dynamicDetailBean.getViews();
                this.reviews = dynamicDetailBean.getReviews();
                this.crtime = dynamicDetailBean.getCrtime();
                this.address = dynamicDetailBean.getAddress();
                this.longitude = dynamicDetailBean.getLongitude();
                this.latitude = dynamicDetailBean.getLatitude();
                this.is_open = dynamicDetailBean.getIs_open();
                this.avatar = dynamicDetailBean.getAvatar();
                this.nickname = dynamicDetailBean.getNickname();
                this.zan_status = dynamicDetailBean.getZan_status();
                this.share_url = dynamicDetailBean.getShare_url();
                this.share_title = dynamicDetailBean.getShare_title();
                this.share_img = dynamicDetailBean.getShare_img();
                this.pic = dynamicDetailBean.getPic();
                this.video = dynamicDetailBean.getVideo();
                this.video_pic = dynamicDetailBean.getVideo_pic();

            }


            /**
             * The same 21-value copy from DiscoverModel.DataBean; when a field is added, this
             * constructor, the one above and both Parcel methods all need the new value.
             */
            public ListBean(DiscoverModel.DataBean listBean) {
                this.id = listBean.getId();
                this.user_id = listBean.getUser_id();
                this.words = listBean.getWords();
                this.type = listBean.getType();
                this.zans = listBean.getZans();
                this.views = listBean.getViews();
                this.reviews = listBean.getReviews();
                this.crtime = listBean.getCrtime();
                this.address = listBean.getAddress();
                this.longitude = listBean.getLongitude();
                this.latitude = listBean.getLatitude();
                this.is_open = listBean.getIs_open();
                this.avatar = listBean.getAvatar();
                this.nickname = listBean.getNickname();
                this.zan_status = listBean.getZan_status();
                this.share_url = listBean.getShare_url();
                this.share_title = listBean.getShare_title();
                this.share_img = listBean.getShare_img();
                this.pic = listBean.getPic();
                this.video = listBean.getVideo();
                this.video_pic = listBean.getVideo_pic();
            }

            /**
             * Leaves every field null until the setters run.
             */
            public ListBean() {
            }

            @Override
            public int describeContents() {
                // 0 means the contents hold no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(user_id);
                dest.writeString(words);
                dest.writeString(type);
                dest.writeString(zans);
                dest.writeString(views);
                dest.writeString(reviews);
                dest.writeString(crtime);
                dest.writeString(address);
                dest.writeString(longitude);
                dest.writeString(latitude);
                dest.writeString(is_open);
                dest.writeString(avatar);
                dest.writeString(nickname);
                dest.writeString(zan_status);
                dest.writeString(share_url);
                dest.writeString(share_title);
                dest.writeString(share_img);
                // Position 19 of 21; it must stay in line with createStringArrayList in the Parcel
                // constructor.
                dest.writeStringList(pic);
                dest.writeString(video);
                dest.writeString(video_pic);
            }

            public String getAddress() {
                return address;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCrtime() {
                return crtime;
            }

            public String getId() {
                return id;
            }

            public String getIs_open() {
                return is_open;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Returns the stored list itself, so changes made through it change this entry.
             */
            public List<String> getPic() {
                return pic;
            }

            public String getReviews() {
                return reviews;
            }

            public String getShare_img() {
                return share_img;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getType() {
                return type;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getVideo() {
                return video;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public String getViews() {
                return views;
            }

            public String getWords() {
                return words;
            }

            public String getZan_status() {
                return zan_status;
            }

            public String getZans() {
                return zans;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCrtime(String crtime) {
                this.crtime = crtime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public void setReviews(String reviews) {
                this.reviews = reviews;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setVideo_pic(String video_pic) {
                this.video_pic = video_pic;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public void setZan_status(String zan_status) {
                this.zan_status = zan_status;
            }

            public void setZans(String zans) {
                this.zans = zans;
            }
        }

        /**
         * Holds the summary values, including dynamic_num, video_num and pic_num, as Strings; this
         * type has no Parcel support.
         */
        public static class UserBean {

            private String id;
            private String nickname;
            private String avatar;
            private String dynamic_num;
            private String video_num;
            private String pic_num;

            public String getAvatar() {
                return avatar;
            }

            public String getDynamic_num() {
                return dynamic_num;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic_num() {
                return pic_num;
            }

            public String getVideo_num() {
                return video_num;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDynamic_num(String dynamic_num) {
                this.dynamic_num = dynamic_num;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPic_num(String pic_num) {
                this.pic_num = pic_num;
            }

            public void setVideo_num(String video_num) {
                this.video_num = video_num;
            }
        }
    }
}
