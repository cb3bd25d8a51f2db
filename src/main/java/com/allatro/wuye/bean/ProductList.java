/*
 * Holds one page of products as Gson fills it from the answer. data wraps the page's rows and the
 * total number of matches, and each row carries what a product card shows, with three prices to
 * choose from. There are no setters or constructors, so each field is set only from the JSON key
 * of the same name; renaming a field breaks that key.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET product/list (by category, optionally searched by name): one page of products and
 * the total count of matches.
 */
public class ProductList extends BaseResponse {
    /**
     * Null when the answer has no data key, so check it before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Counts every match, not just this page's rows. It is 0 when the key is absent.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * price_type 1 shows price_fixed, any other value price_yue. cost_price is the struck-out
         * original price.
         */
        public static class ListBean {
            private int id;
            private String name;
            private String sub_title;
            private String desc;
            private String pic;
            private String unit;
            private String merchant_nickname;
            /**
             * An int, so a missing key reads as 0 and therefore selects price_yue, not
             * price_fixed.
             */
            private int price_type;
            /**
             * Prices are doubles, so arithmetic on them can carry binary rounding; for example,
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price_fixed;
            private double price_yue;
            private double cost_price;
            private int sales;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getDesc() {
                return desc;
            }

            public String getPic() {
                return pic;
            }

            public String getUnit() {
                return unit;
            }

            public String getMerchant_nickname() {
                return merchant_nickname;
            }

            public int getPrice_type() {
                return price_type;
            }

            public double getPrice_fixed() {
                return price_fixed;
            }

            public double getPrice_yue() {
                return price_yue;
            }

            public double getCost_price() {
                return cost_price;
            }

            public int getSales() {
                return sales;
            }
        }
    }
}
