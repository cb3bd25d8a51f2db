package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GET bill/list: one page of property bills (filtered by pay status, year, month, fee
 * type) and the total count.
 */
public class BillList extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int total;

        /**
         * Never null: a missing or null "list" gives an empty list (callers call isEmpty()).
         */
        public List<ListBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One bill. total_price and month are only shown, so they are kept as the server wrote
         * them (Gson reads a JSON number into a String field as its text, e.g. 120.50 stays
         * "120.50"). A fee_standard_name containing "物业" is a house fee.
         */
        public static class ListBean {
            private int id;
            private String total_price;
            private String fee_standard_name;
            private String month;
            private String community_city;
            private String community_name;
            private String building_name;
            private String house_no;
            private String start_date;
            private String end_date;
            private String created_at;

            public int getId() {
                return id;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getFee_standard_name() {
                return fee_standard_name;
            }

            public String getMonth() {
                return month;
            }

            public String getCommunity_city() {
                return community_city;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public String getBuilding_name() {
                return building_name;
            }

            public String getHouse_no() {
                return house_no;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
