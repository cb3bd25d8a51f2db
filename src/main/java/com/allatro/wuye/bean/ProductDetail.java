/*
 * Holds one product's full details as a response: what BaseResponse carries plus a DataBean with
 * category, merchant, pricing, sales and display fields. It also holds a list of slide strings and
 * a list of AttrsBean key and value pairs. Every member is a plain get and set pair with no
 * validation or derived values. The names diverge only for the attribute list, which lives in a
 * field called attrs2 but is reached through getAttrs and setAttrs. Each AttrsBean exposes its key
 * and value both as public fields and through accessors.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

public class ProductDetail extends BaseResponse {
    /**
     * Null until setData runs; check it before reading product fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The field name attrs2 differs from its accessor names getAttrs and setAttrs. Code that
         * maps this class by field name sees attrs2, while code that uses bean accessor names sees
         * attrs, so renaming either side changes which name applies.
         */
        private List<AttrsBean> attrs2;
        private int category_id;
        private String category_name;
        private double cost_price;
        private String created_at;
        private String desc;
        private int id;
        private int merchant_id;
        private String merchant_name;
        private String merchant_nickname;
        private String name;
        private String pic;
        /**
         * price_fixed and price_yue are separate doubles and price_type an int code; this class
         * does not pick one price based on price_type.
         */
        private double price_fixed;
        private int price_type;
        private double price_yue;
        /**
         * recommend, sort and status are raw int codes with no range checks.
         */
        private int recommend;
        private int sales;
        /**
         * Null if never set; getSlide returns the stored list itself, not a copy.
         */
        private List<String> slide;
        private int sort;
        private int status;
        private String sub_title;
        private String unit;

        /**
         * Returns attrs2, which is null if setAttrs was never called.
         */
        public List<AttrsBean> getAttrs() {
            return attrs2;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public double getCost_price() {
            return cost_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDesc() {
            return desc;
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

        public String getMerchant_nickname() {
            return merchant_nickname;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice_fixed() {
            return price_fixed;
        }

        public int getPrice_type() {
            return price_type;
        }

        public double getPrice_yue() {
            return price_yue;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getSales() {
            return sales;
        }

        public List<String> getSlide() {
            return slide;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Stores the given list reference in attrs2 without copying it.
         */
        public void setAttrs(List<AttrsBean> attrs2) {
            this.attrs2 = attrs2;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        public void setMerchant_nickname(String merchant_nickname) {
            this.merchant_nickname = merchant_nickname;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice_fixed(double price_fixed) {
            this.price_fixed = price_fixed;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setPrice_yue(double price_yue) {
            this.price_yue = price_yue;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSlide(List<String> slide) {
            this.slide = slide;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * One attribute entry: a string key and a numeric value held as a double, so an amount
         * like 12.5 keeps its fraction.
         */
        public static class AttrsBean {
            /**
             * Public as well as wrapped by getKey and setKey, so code can write the field directly
             * and bypass the setter; both paths reach the same storage.
             */
            public String key;
            /**
             * Defaults to 0.0 when never set, which reads the same as an explicit zero.
             */
            public double value;

            public String getKey() {
                return key;
            }

            public double getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
