/*
 * Deserialized response model for the address list: data wraps one page of ListBean entries and a
 * total, all read through getters only. ListBean also implements Parcelable so a single address
 * can move between screens. It writes ten fields and reads them back in the same sequence through
 * CREATOR.
 */
package com.allatro.wuye.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET address/list: one page of the user's service addresses and the total count.
 */
public class AddressList extends BaseResponse {
    /**
     * Filled from the answer's data object. There is no setter, so only deserialization sets it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Count of all addresses, which can exceed the size of list when list holds a single page.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One address; is_default 1 marks the default one. It travels to the edit screen as a
         * Parcelable extra, so writeToParcel and the Parcel constructor keep the same order.
         */
        public static class ListBean implements Parcelable {
            /**
             * Field names match the snake_case JSON keys, which is how the field-based reader maps
             * them, so renaming a field stops that key from being read.
             */
            private int id;
            private int user_id;
            private String real_name;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String detail;
            private String created_at;
            private int is_default;

            /**
             * No-argument constructor used when reading JSON. CREATOR uses the Parcel constructor
             * instead.
             */
            public ListBean() {
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getDetail() {
                return detail;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getIs_default() {
                return is_default;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes two ints, then seven strings, then one int. The Parcel constructor must
                // read exactly this sequence, because a Parcel carries no field names and a single
                // swap shifts every later value.
                dest.writeInt(id);
                dest.writeInt(user_id);
                // writeString accepts null, so a missing name or phone comes back as null after
                // the trip.
                dest.writeString(real_name);
                dest.writeString(phone);
                dest.writeString(province);
                dest.writeString(city);
                dest.writeString(district);
                dest.writeString(detail);
                dest.writeString(created_at);
                dest.writeInt(is_default);
            }

            /**
             * Reads back in writeToParcel's sequence: id, user_id, the seven strings from
             * real_name to created_at, and then is_default.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                user_id = in.readInt();
                real_name = in.readString();
                phone = in.readString();
                province = in.readString();
                city = in.readString();
                district = in.readString();
                detail = in.readString();
                created_at = in.readString();
                is_default = in.readInt();
            }

            /**
             * Android finds this field by its name, CREATOR, to rebuild a ListBean from an intent
             * extra, so it must stay public, static and final.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of nulls for the framework to fill.
                    return new ListBean[size];
                }
            };
        }
    }
}
