/*
 * Models a paged list of entries, each DataBean holding several string values, a pic list and a
 * nested VideoBean, with a PaginatedBean beside the list. Every class here is Parcelable, and each
 * parent writes its children through their own writeToParcel, so the whole tree can be written to
 * one Parcel and rebuilt through the CREATOR fields. DataBean can also be built from
 * PersonalDynamicModel.DataBean.ListBean or DiscoverModel.DataBean, keeping only the ten values it
 * holds and wrapping video and video_pic into a new VideoBean.
 */
package com.allatro.wuye.bean.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Parcelable with data and paginated. After a round trip through a Parcel, any BaseResponse
 * fields keep their defaults.
 */
@SuppressWarnings("NullableProblems")
public class PicVideoListModel extends BaseResponse implements Parcelable {

    /**
     * Android finds this through the field named CREATOR when it rebuilds the model, and it passes
     * the Parcel to the protected constructor.
     */
    public static final Creator<PicVideoListModel> CREATOR = new Creator<PicVideoListModel>() {
        @Override
        public PicVideoListModel createFromParcel(Parcel in) {
            return new PicVideoListModel(in);
        }

        @Override
        public PicVideoListModel[] newArray(int size) {
            return new PicVideoListModel[size];
        }
    };
    /**
     * May be null or empty; a null list is kept as null through a Parcel round trip.
     */
    private List<DataBean> data;
    private PaginatedBean paginated;

    public List<DataBean> getData() {
        return data;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element through DataBean.writeToParcel
        // without class names, which is why the read side must name DataBean.CREATOR explicitly.
        dest.writeTypedList(this.data);
        // writeParcelable stores the class name before the contents, so the read side needs a
        // class loader that can find PaginatedBean; a null value is written as null.
        dest.writeParcelable(this.paginated, flags);
    }

    public PicVideoListModel() {
    }

    /**
     * Must read exactly what writeToParcel writes: the typed data list, then paginated.
     */
    protected PicVideoListModel(Parcel in) {
        // Each element is built through DataBean.CREATOR, in the same order the list was written.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
        // The class loader is used to resolve the class name stored by writeParcelable; if
        // paginated was written as null, this reads back null.
        this.paginated = in.readParcelable(PaginatedBean.class.getClassLoader());
    }

    public static class DataBean implements Parcelable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        private String id;
        private String words;
        private String views;
        private String zans;
        private String reviews;
        private String crtime;
        private String is_open;
        private VideoBean video;
        private List<String> pic;
        private String zan_status;

        public DataBean() {
        }

        /**
         * Reads ten values in write order, with video at position 8 as a nested Parcelable that
         * carries its own class name.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.words = in.readString();
            this.views = in.readString();
            this.zans = in.readString();
            this.reviews = in.readString();
            this.crtime = in.readString();
            this.is_open = in.readString();
            // Null here if video was null when written; the two conversion constructors always set
            // a VideoBean, but this constructor and setVideo can leave it null.
            this.video = in.readParcelable(VideoBean.class.getClassLoader());
            this.pic = in.createStringArrayList();
            this.zan_status = in.readString();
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

        public List<String> getPic() {
            return pic;
        }

        public String getReviews() {
            return reviews;
        }

        public VideoBean getVideo() {
            return video;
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

        public void setCrtime(String crtime) {
            this.crtime = crtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public void setReviews(String reviews) {
            this.reviews = reviews;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.words);
            dest.writeString(this.views);
            dest.writeString(this.zans);
            dest.writeString(this.reviews);
            dest.writeString(this.crtime);
            dest.writeString(this.is_open);
            // The flags are passed down to VideoBean.writeToParcel, which does not use them.
            dest.writeParcelable(this.video, flags);
            dest.writeStringList(this.pic);
            dest.writeString(this.zan_status);
        }

        /**
         * Holds two strings, written and read as video followed by video_pic.
         */
        public static class VideoBean implements Parcelable {

            public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
                @Override
                public VideoBean createFromParcel(Parcel in) {
                    return new VideoBean(in);
                }

                @Override
                public VideoBean[] newArray(int size) {
                    return new VideoBean[size];
                }
            };
            private String video;
            private String video_pic;

            public VideoBean() {
            }

            protected VideoBean(Parcel in) {
                this.video = in.readString();
                this.video_pic = in.readString();
            }

            public String getVideo() {
                return video;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setVideo_pic(String video_pic) {
                this.video_pic = video_pic;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.video);
                dest.writeString(this.video_pic);
            }
        }

        /**
         * Keeps only id, words, views, zans, reviews, crtime, is_open, pic and zan_status from the
         * ListBean and drops the other values. It always creates a VideoBean, even when both video
         * values are null, so getVideo() is non-null for objects built here. The pic list is
         * stored as the getter returns it.
         */
        public DataBean(PersonalDynamicModel.DataBean.ListBean listBean) {
            this.id = listBean.getId();
            this.words = listBean.getWords();
            this.views = listBean.getViews();
            this.zans = listBean.getZans();
            this.reviews = listBean.getReviews();
            this.crtime = listBean.getCrtime();
            this.is_open = listBean.getIs_open();
            VideoBean video = new VideoBean();
            video.setVideo(listBean.getVideo());
            video.setVideo_pic(listBean.getVideo_pic());
            this.video = video;
            this.pic = listBean.getPic();
            this.zan_status = listBean.getZan_status();
        }

        /**
         * The same conversion from DiscoverModel.DataBean; keep both conversions matching so
         * entries from either source look the same.
         */
        public DataBean(DiscoverModel.DataBean listBean) {
            this.id = listBean.getId();
            this.words = listBean.getWords();
            this.views = listBean.getViews();
            this.zans = listBean.getZans();
            this.reviews = listBean.getReviews();
            this.crtime = listBean.getCrtime();
            this.is_open = listBean.getIs_open();
            VideoBean video = new VideoBean();
            video.setVideo(listBean.getVideo());
            video.setVideo_pic(listBean.getVideo_pic());
            this.video = video;
            this.pic = listBean.getPic();
            this.zan_status = listBean.getZan_status();
        }
    }

    /**
     * Parcel order is total, then count, then more; writeToParcel and the Parcel constructor must
     * keep that order.
     */
    public static class PaginatedBean implements Parcelable {

        public static final Creator<PaginatedBean> CREATOR = new Creator<PaginatedBean>() {
            @Override
            public PaginatedBean createFromParcel(Parcel source) {
                return new PaginatedBean(source);
            }

            @Override
            public PaginatedBean[] newArray(int size) {
                return new PaginatedBean[size];
            }
        };
        private String total;
        private int count;
        private int more;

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

        public PaginatedBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The string comes first and then the two ints; reading them in a different order
            // would put the wrong values into count and more.
            dest.writeString(this.total);
            dest.writeInt(this.count);
            dest.writeInt(this.more);
        }

        protected PaginatedBean(Parcel in) {
            this.total = in.readString();
            this.count = in.readInt();
            this.more = in.readInt();
        }
    }
}
