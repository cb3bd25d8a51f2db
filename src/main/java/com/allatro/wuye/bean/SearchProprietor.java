package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET user/search/proprietor: the proprietor found by name, id number and phone (id is
 * sent back as holder_id when binding) and the houses registered to them.
 */
public class SearchProprietor extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private List<HousesBean> houses;

        public int getId() {
            return id;
        }

        /**
         * May be null.
         */
        public List<HousesBean> getHouses() {
            return houses;
        }

        public static class HousesBean {
            private int id;
            private String community_name;
            private String building_name;
            private String house_no;

            public int getId() {
                return id;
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
        }
    }
}
