/*
 * Holds one page of the user's product-view history as Gson fills it. Each row wraps a ProductBean
 * that keeps six keys a ProductList row also has. price_fixed is its only price, so there is no
 * price_type to choose between prices.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET user/product/visit/list: one page of the user's viewed products and the total
 * count. Each row holds the product it records under "product".
 */
public class VisitList extends BaseResponse {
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
         * Counts all recorded views, not just this page's rows.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * Null if the row has no product key; calling getProduct().getName() would then throw.
             */
            private ProductBean product;

            public ProductBean getProduct() {
                return product;
            }

            public static class ProductBean {
                private int id;
                private String pic;
                private String name;
                private String sub_title;
                /**
                 * Reads as 0.0 when the key is absent, because a double field keeps its default.
                 */
                private double price_fixed;
                private String unit;

                public int getId() {
                    return id;
                }

                public String getPic() {
                    return pic;
                }

                public String getName() {
                    return name;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public double getPrice_fixed() {
                    return price_fixed;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
