/*
 * Models a response whose data part holds two token strings with int expiry values and a nested
 * user profile, as classes that Gson fills from JSON by matching each field name, or its
 * SerializedName value, to a key. The profile carries lists of merchants, service communities,
 * parking spaces and houses, each house with a detail object, plus a count object keyed by
 * numbers, some negative. Reads go top down: getData(), then getUser_info(), then the list or
 * object wanted, and any level is null when its key was absent. No method validates, copies or
 * computes; each accessor reads or writes one field.
 */
package com.allatro.wuye.bean.usul;

import com.google.gson.annotations.SerializedName;
import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Adds the data field to whatever BaseResponse declares; Gson also fills fields inherited from a
 * superclass, so parsing the body once with User as the target populates both levels.
 */
public class User extends BaseResponse {
    /**
     * Null when the body has no data key, and then getData().getUser_info() throws
     * NullPointerException, so callers check each level before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two tokens beside their expiry numbers and the profile; the expiries are raw ints
     * with no unit or conversion applied here, so any comparison with a clock belongs to the
     * caller.
     */
    public static class DataBean {
        private String refresh_token;
        /**
         * Both expiry fields are primitive, so a missing key leaves 0 rather than null, and this
         * class cannot tell that apart from a sent value of 0.
         */
        private int refresh_token_expired;
        /**
         * Null when the key is absent; getToken() returns it unchanged, so callers decide what
         * counts as no token.
         */
        private String token;
        private int token_expired;
        /**
         * Null when user_info is absent from data; everything under UserInfoBean is reached only
         * through this field.
         */
        private UserInfoBean user_info;

        public String getRefresh_token() {
            return refresh_token;
        }

        public int getRefresh_token_expired() {
            return refresh_token_expired;
        }

        public String getToken() {
            return token;
        }

        public int getToken_expired() {
            return token_expired;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Gson writes the fields directly rather than through setters, so these setters only
         * matter to code that builds or edits a DataBean by hand, and logic added here would not
         * run while parsing.
         */
        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setRefresh_token_expired(int refresh_token_expired) {
            this.refresh_token_expired = refresh_token_expired;
        }

        /**
         * Changes only token; token_expired keeps its old value until setToken_expired is called,
         * so replacing a token and its expiry takes two calls, and a reader between them sees a
         * mismatched pair.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public void setToken_expired(int token_expired) {
            this.token_expired = token_expired;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Profile object. Scalars default to 0 or null when missing, and the five list members
         * (four bean lists plus house_ids) are null rather than empty when their keys are absent,
         * so loops over them need a null check first.
         */
        public static class UserInfoBean {
            private String avatar;
            private String created_at;
            /**
             * Raw int as sent; no mapping to a label happens in this class.
             */
            private int gender;
            private int id;
            private String nickname;
            private int proprietor_id;
            private String realname;
            /**
             * An int here, while ParkingspacesBean.status is a String; code moving a value between
             * them must convert, for example 1 versus "1".
             */
            private int status;
            private List<MyMerchantsBean> my_merchants;
            private List<ServiceCommunitiesBean> service_communities;
            /**
             * Ids kept apart from user_houses; nothing in this class keeps this list and the
             * house_id values there in step, so each is updated by its own setter.
             */
            private List<Integer> house_ids;
            private List<ParkingspacesBean> parkingspaces;
            private List<UserHousesBean> user_houses;
            /**
             * Null when order_count is absent; its counts sit under numeric JSON keys handled by
             * OrderCountBean.
             */
            private OrderCountBean order_count;
            /**
             * A double, so a value such as 12.5 keeps its fraction. The field name is the JSON key
             * Gson reads, so renaming it, as with any field here, stops it being filled unless a
             * SerializedName annotation keeps the old key.
             */
            private double bill_ammount;
            private String phone;
            /**
             * Kept as text, like created_at; no date parsing or format check happens here.
             */
            private String birthday;

            public String getAvatar() {
                return avatar;
            }

            public double getBill_ammount() {
                return bill_ammount;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getGender() {
                return gender;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing items through it
             * changes this profile; the other list getters behave the same way.
             */
            public List<Integer> getHouse_ids() {
                return house_ids;
            }

            public int getId() {
                return id;
            }

            public List<MyMerchantsBean> getMy_merchants() {
                return my_merchants;
            }

            public String getNickname() {
                return nickname;
            }

            public OrderCountBean getOrder_count() {
                return order_count;
            }

            public List<ParkingspacesBean> getParkingspaces() {
                return parkingspaces;
            }

            public String getPhone() {
                return phone;
            }

            public int getProprietor_id() {
                return proprietor_id;
            }

            public String getRealname() {
                return realname;
            }

            public List<ServiceCommunitiesBean> getService_communities() {
                return service_communities;
            }

            public int getStatus() {
                return status;
            }

            public List<UserHousesBean> getUser_houses() {
                return user_houses;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBill_ammount(double bill_ammount) {
                this.bill_ammount = bill_ammount;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            /**
             * Stores the given reference without copying; later changes the caller makes to that
             * list show up through getHouse_ids().
             */
            public void setHouse_ids(List<Integer> house_ids) {
                this.house_ids = house_ids;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMy_merchants(List<MyMerchantsBean> my_merchants) {
                this.my_merchants = my_merchants;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOrder_count(OrderCountBean order_count) {
                this.order_count = order_count;
            }

            public void setParkingspaces(List<ParkingspacesBean> parkingspaces) {
                this.parkingspaces = parkingspaces;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProprietor_id(int proprietor_id) {
                this.proprietor_id = proprietor_id;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setService_communities(List<ServiceCommunitiesBean> service_communities) {
                this.service_communities = service_communities;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUser_houses(List<UserHousesBean> user_houses) {
                this.user_houses = user_houses;
            }

            /**
             * One my_merchants entry: an int id and a name, both as sent; a missing id reads as 0.
             */
            public static class MyMerchantsBean {
                private int merchant_id;
                private String merchant_name;

                public int getMerchant_id() {
                    return merchant_id;
                }

                public String getMerchant_name() {
                    return merchant_name;
                }

                public void setMerchant_id(int merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public void setMerchant_name(String merchant_name) {
                    this.merchant_name = merchant_name;
                }
            }

            /**
             * One service_communities entry; community_id is the int key, and city and name are
             * text kept as sent.
             */
            public static class ServiceCommunitiesBean {
                private String community_city;
                private int community_id;
                private String community_name;

                public String getCommunity_city() {
                    return community_city;
                }

                public int getCommunity_id() {
                    return community_id;
                }

                public String getCommunity_name() {
                    return community_name;
                }

                public void setCommunity_city(String community_city) {
                    this.community_city = community_city;
                }

                public void setCommunity_id(int community_id) {
                    this.community_id = community_id;
                }

                public void setCommunity_name(String community_name) {
                    this.community_name = community_name;
                }
            }

            /**
             * One parking space. It repeats building, community and house values as flat fields
             * rather than linking to ServiceCommunitiesBean or UserHousesBean entries, so the same
             * community can appear with different text if the JSON differs.
             */
            public static class ParkingspacesBean {
                /**
                 * An int, so the JSON must send a whole number here; Gson accepts 12.0 but fails
                 * on 12.5 when reading into an int.
                 */
                private int area;
                private int building_id;
                private String building_name;
                private String car_no;
                private String community_city;
                private int community_id;
                private String community_name;
                private String created_at;
                private int house_id;
                private String house_no;
                private int id;
                private String parking_no;
                private String remark;
                /**
                 * A String, unlike the int status fields of UserInfoBean and HouseDetailBean, so
                 * comparisons here are text comparisons.
                 */
                private String status;
                /**
                 * unit_no is an int while house_no is text, so a house number with letters fits,
                 * but a unit label with letters cannot be read into this field.
                 */
                private int unit_no;

                public int getArea() {
                    return area;
                }

                public int getBuilding_id() {
                    return building_id;
                }

                public String getBuilding_name() {
                    return building_name;
                }

                public String getCar_no() {
                    return car_no;
                }

                public String getCommunity_city() {
                    return community_city;
                }

                public int getCommunity_id() {
                    return community_id;
                }

                public String getCommunity_name() {
                    return community_name;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public int getHouse_id() {
                    return house_id;
                }

                public String getHouse_no() {
                    return house_no;
                }

                public int getId() {
                    return id;
                }

                public String getParking_no() {
                    return parking_no;
                }

                public String getRemark() {
                    return remark;
                }

                public String getStatus() {
                    return status;
                }

                public int getUnit_no() {
                    return unit_no;
                }

                public void setArea(int area) {
                    this.area = area;
                }

                public void setBuilding_id(int building_id) {
                    this.building_id = building_id;
                }

                public void setBuilding_name(String building_name) {
                    this.building_name = building_name;
                }

                public void setCar_no(String car_no) {
                    this.car_no = car_no;
                }

                public void setCommunity_city(String community_city) {
                    this.community_city = community_city;
                }

                public void setCommunity_id(int community_id) {
                    this.community_id = community_id;
                }

                public void setCommunity_name(String community_name) {
                    this.community_name = community_name;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setHouse_id(int house_id) {
                    this.house_id = house_id;
                }

                public void setHouse_no(String house_no) {
                    this.house_no = house_no;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setParking_no(String parking_no) {
                    this.parking_no = parking_no;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setUnit_no(int unit_no) {
                    this.unit_no = unit_no;
                }
            }

            /**
             * One linked house with its address text and property name; house_id here and
             * house_detail.id are filled separately from JSON, and nothing checks that they match.
             */
            public static class UserHousesBean {
                private String house_addr;
                /**
                 * Null when house_detail is absent, so getHouse_detail().getCommunity_phone()
                 * needs a null check first.
                 */
                private HouseDetailBean house_detail;
                private int house_id;
                private String property_name;

                public String getHouse_addr() {
                    return house_addr;
                }

                public HouseDetailBean getHouse_detail() {
                    return house_detail;
                }

                public int getHouse_id() {
                    return house_id;
                }

                public String getProperty_name() {
                    return property_name;
                }

                public void setHouse_addr(String house_addr) {
                    this.house_addr = house_addr;
                }

                public void setHouse_detail(HouseDetailBean house_detail) {
                    this.house_detail = house_detail;
                }

                public void setHouse_id(int house_id) {
                    this.house_id = house_id;
                }

                public void setProperty_name(String property_name) {
                    this.property_name = property_name;
                }

                /**
                 * Full record of one house: building, unit, floor, room counts, areas and dates.
                 * Whole-number fields are ints, text codes such as direction, type and use_type
                 * are Strings kept as sent, and nothing here derives one field from another.
                 */
                public static class HouseDetailBean {
                    /**
                     * Each area is an int, so usable_area and shared_area are not computed from
                     * building_area here; each is read as sent and must be a whole number.
                     */
                    private int building_area;
                    private int building_id;
                    private String building_name;
                    private int community_id;
                    private String community_name;
                    /**
                     * Both timestamps stay as raw text; ordering or comparing them needs parsing
                     * first.
                     */
                    private String created_at;
                    private String delivery_at;
                    private String direction;
                    /**
                     * floor_no, hall_num, room_num and toilet_num are primitive ints, so a missing
                     * key reads as 0 and looks the same as a sent 0.
                     */
                    private int floor_no;
                    private int hall_num;
                    private String house_no;
                    private int id;
                    private String parking_no;
                    private String remark;
                    private int room_num;
                    private int shared_area;
                    private int status;
                    private String storage_no;
                    private int toilet_num;
                    private String type;
                    private int unit_no;
                    private int usable_area;
                    private String use_type;
                    /**
                     * Service line of the house's community (shown on the repair report screen).
                     */
                    private String community_phone;
                    /**
                     * Declared with a wildcard, so Gson has no element type to target and builds
                     * general values: JSON objects become maps, numbers become Double and strings
                     * stay String.
                     */
                    private List<?> pics;

                    public int getBuilding_area() {
                        return building_area;
                    }

                    public int getBuilding_id() {
                        return building_id;
                    }

                    public String getBuilding_name() {
                        return building_name;
                    }

                    public int getCommunity_id() {
                        return community_id;
                    }

                    public String getCommunity_name() {
                        return community_name;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public String getDelivery_at() {
                        return delivery_at;
                    }

                    public String getDirection() {
                        return direction;
                    }

                    public int getFloor_no() {
                        return floor_no;
                    }

                    public int getHall_num() {
                        return hall_num;
                    }

                    public String getHouse_no() {
                        return house_no;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getParking_no() {
                        return parking_no;
                    }

                    /**
                     * Returns that untyped list itself; callers must check each element's type
                     * before casting it.
                     */
                    public List<?> getPics() {
                        return pics;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public int getRoom_num() {
                        return room_num;
                    }

                    public int getShared_area() {
                        return shared_area;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public String getStorage_no() {
                        return storage_no;
                    }

                    public int getToilet_num() {
                        return toilet_num;
                    }

                    public String getType() {
                        return type;
                    }

                    public int getUnit_no() {
                        return unit_no;
                    }

                    public int getUsable_area() {
                        return usable_area;
                    }

                    public String getUse_type() {
                        return use_type;
                    }

                    /**
                     * Returns the stored text as sent, or null when the key is absent.
                     */
                    public String getCommunity_phone() {
                        return community_phone;
                    }

                    public void setBuilding_area(int building_area) {
                        this.building_area = building_area;
                    }

                    public void setBuilding_id(int building_id) {
                        this.building_id = building_id;
                    }

                    public void setBuilding_name(String building_name) {
                        this.building_name = building_name;
                    }

                    public void setCommunity_id(int community_id) {
                        this.community_id = community_id;
                    }

                    public void setCommunity_name(String community_name) {
                        this.community_name = community_name;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public void setDelivery_at(String delivery_at) {
                        this.delivery_at = delivery_at;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    public void setFloor_no(int floor_no) {
                        this.floor_no = floor_no;
                    }

                    public void setHall_num(int hall_num) {
                        this.hall_num = hall_num;
                    }

                    public void setHouse_no(String house_no) {
                        this.house_no = house_no;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setParking_no(String parking_no) {
                        this.parking_no = parking_no;
                    }

                    public void setPics(List<?> pics) {
                        this.pics = pics;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public void setRoom_num(int room_num) {
                        this.room_num = room_num;
                    }

                    public void setShared_area(int shared_area) {
                        this.shared_area = shared_area;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setStorage_no(String storage_no) {
                        this.storage_no = storage_no;
                    }

                    public void setToilet_num(int toilet_num) {
                        this.toilet_num = toilet_num;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUnit_no(int unit_no) {
                        this.unit_no = unit_no;
                    }

                    public void setUsable_area(int usable_area) {
                        this.usable_area = usable_area;
                    }

                    public void setUse_type(String use_type) {
                        this.use_type = use_type;
                    }
                }
            }

            /**
             * Holds eight counts that arrive under the JSON keys -3 to -1 and 1 to 5. Those keys
             * are not legal Java names, so each field carries a SerializedName giving its key, and
             * any key outside this set is ignored when parsing.
             */
            public static class OrderCountBean {
                /**
                 * Example: {"-1": 2, "3": 5} gives countMinus1 = 2 and count3 = 5, and every other
                 * count stays 0 because it is a primitive int.
                 */
                @SerializedName("-1")
                private int countMinus1;
                @SerializedName("-2")
                private int countMinus2;
                @SerializedName("-3")
                private int countMinus3;
                @SerializedName("1")
                private int count1;
                @SerializedName("2")
                private int count2;
                @SerializedName("3")
                private int count3;
                @SerializedName("4")
                private int count4;
                @SerializedName("5")
                private int count5;

                /**
                 * Accessor names mirror the keys: get_$N returns the count for key N and get_$_N
                 * the count for key -N, so the underscore after $ stands for the minus sign.
                 */
                public int get_$1() {
                    return count1;
                }

                public int get_$2() {
                    return count2;
                }

                public int get_$3() {
                    return count3;
                }

                public int get_$4() {
                    return count4;
                }

                public int get_$5() {
                    return count5;
                }

                /**
                 * Reads countMinus1, the value under key -1; with {"-1": 2} this returns 2.
                 */
                public int get_$_1() {
                    return countMinus1;
                }

                public int get_$_2() {
                    return countMinus2;
                }

                public int get_$_3() {
                    return countMinus3;
                }

                /**
                 * Setters write the fields under the same naming pattern; they change only this
                 * object, and Gson fills the fields directly without calling them.
                 */
                public void set_$1(int count) {
                    count1 = count;
                }

                public void set_$2(int count) {
                    count2 = count;
                }

                public void set_$3(int count) {
                    count3 = count;
                }

                public void set_$4(int count) {
                    count4 = count;
                }

                public void set_$5(int count) {
                    count5 = count;
                }

                /**
                 * Writes countMinus1, so after set_$_1(4) get_$_1() returns 4 while get_$1() is
                 * unchanged.
                 */
                public void set_$_1(int count) {
                    countMinus1 = count;
                }

                public void set_$_2(int count) {
                    countMinus2 = count;
                }

                public void set_$_3(int count) {
                    countMinus3 = count;
                }
            }
        }
    }
}
