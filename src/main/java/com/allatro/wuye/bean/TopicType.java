/*
 * Holds the post categories and lets the whole list move between screens in a Parcel.
 * writeTypedList writes each DataBean through its own writeToParcel. createTypedArrayList then
 * rebuilds each row with DataBean.CREATOR, in the same order.
 */
package com.allatro.wuye.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET topic/category: the post categories, as a plain array under data. The whole
 * answer travels to the category picker as a Parcelable extra; only data is parcelled (code and
 * msg are not needed there).
 */
public class TopicType extends BaseResponse implements Parcelable {
    /**
     * Null when missing; writeTypedList and createTypedArrayList carry null across as null.
     */
    private List<DataBean> data;

    /**
     * No-argument constructor for Gson.
     */
    public TopicType() {
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Rows go one after another, and DataBean.writeToParcel sets each row's layout.
        dest.writeTypedList(data);
    }

    protected TopicType(Parcel in) {
        // Row order is kept, so index 2 after the trip is the same category as before it.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<TopicType> CREATOR = new Creator<TopicType>() {
        @Override
        public TopicType createFromParcel(Parcel source) {
            return new TopicType(source);
        }

        @Override
        public TopicType[] newArray(int size) {
            return new TopicType[size];
        }
    };

    public static class DataBean implements Parcelable {
        private int id;
        private String name;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, then name; the DataBean Parcel constructor reads them back in the
            // same order.
            dest.writeInt(id);
            dest.writeString(name);
        }

        protected DataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        /**
         * Used by createTypedArrayList in TopicType's Parcel constructor to build each row.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
