/*
 * Response model whose DataBean mirrors AddressList's ListBean field for field, but with setters
 * and without Parcelable. Code can therefore fill it either from JSON or by copying each field of
 * a chosen address. Callers must handle getData() returning null.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of GET address/default: the default address, with the keys of an AddressList row. data
 * is null when the user has none. The product screen also builds one by hand from a picked
 * AddressList row, hence the setters.
 */
public class DefaultAddress extends BaseResponse {
    /**
     * Null both when the server sends no default and when a hand-built instance has not yet had
     * setData called.
     */
    private DataBean data;

    /**
     * This public empty constructor lets code create an instance directly and then attach a
     * DataBean through setData.
     */
    public DefaultAddress() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the same ten fields as AddressList.DataBean.ListBean, but the two classes share no
     * type. A copy from one to the other must set each field, and a field added to one is not
     * carried over to the other.
     */
    public static class DataBean {
        private int id;
        private int user_id;
        private String real_name;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String detail;
        private String created_at;
        /**
         * A value of 1 marks the default address, as in the list. A hand-built copy keeps whatever
         * value setIs_default received.
         */
        private int is_default;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getIs_default() {
            return is_default;
        }

        /**
         * Plain assignment with no range check, so any int is stored.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
