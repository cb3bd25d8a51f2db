/*
 * Holds the result of an order-creation call as a response object: what BaseResponse carries plus
 * one nested DataBean with a single order's details. The order record is a flat set of private
 * fields reached only through matching get and set pairs. Nothing is computed or checked here, so
 * every getter returns exactly what the last setter stored. Fields that were never set keep Java
 * defaults: null for strings, 0 for ints and 0.0 for doubles. Callers cannot tell those defaults
 * apart from a real zero.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Adds only the data payload to BaseResponse; whatever the base class holds is read from there,
 * not from DataBean.
 */
public class OrderCreate extends BaseResponse {
    /**
     * Stays null until setData runs, so getData can return null and callers must check it before
     * reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an OrderCreate instance and keeps no link
     * back to the enclosing response.
     */
    public static class DataBean {
        private String address;
        private String attr;
        private String created_at;
        /**
         * Stored as an int while the price fields are doubles, so it cannot hold a fraction; a
         * setter call with 0 and a never-set field look the same.
         */
        private int discount;
        private int id;
        private int merchant_id;
        private String merchant_name;
        private int num;
        private String order_sn;
        /**
         * Prices are doubles, so sums and comparisons carry binary rounding; for example 0.1 plus
         * 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double pay_price;
        private String phone;
        private double price_first;
        private double price_second;
        /**
         * Kept as a raw int code; this class never uses it to choose between price_first and
         * price_second.
         */
        private int price_type;
        private int product_id;
        private String product_name;
        private String product_pic;
        private String real_name;
        private String service_time;
        /**
         * status is a numeric code and status_txt a separate string; setting one never updates the
         * other, so they match only if both are set together.
         */
        private int status;
        private String status_txt;
        private String user_avatar;
        private int user_id;
        private String user_nickname;

        public String getAddress() {
            return address;
        }

        public String getAttr() {
            return attr;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDiscount() {
            return discount;
        }

        public int getId() {
            return id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public int getNum() {
            return num;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public double getPay_price() {
            return pay_price;
        }

        public String getPhone() {
            return phone;
        }

        public double getPrice_first() {
            return price_first;
        }

        public double getPrice_second() {
            return price_second;
        }

        public int getPrice_type() {
            return price_type;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getService_time() {
            return service_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        /**
         * Every setter stores its argument exactly as given, with no trimming, null check or
         * validation.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrice_first(double price_first) {
            this.price_first = price_first;
        }

        public void setPrice_second(double price_second) {
            this.price_second = price_second;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_txt(String status_txt) {
            this.status_txt = status_txt;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
