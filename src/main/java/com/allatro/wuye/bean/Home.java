package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET home: the communities of the user (the first one is shown and dialled), the
 * banners, the latest articles (news marquee), the service categories and the hot products.
 */
public class Home extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommunitiesBean> communities;
        private List<BannersBean> banners;
        private List<ArticlesBean> articles;
        private List<CategoriesBean> categories;
        private List<HotProductsBean> hot_products;

        public List<CommunitiesBean> getCommunities() {
            return communities;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public List<HotProductsBean> getHot_products() {
            return hot_products;
        }

        /**
         * A community of the user: its name heads the home screen, its phone is the service line.
         */
        public static class CommunitiesBean {
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * android_url is "category_id=N" (opens the search of category N) or "good_id=N" (opens
         * product N); empty means the banner is not clickable.
         */
        public static class BannersBean {
            private String pic;
            private String android_url;
            private String title;

            public String getPic() {
                return pic;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ArticlesBean {
            private int id;
            private String title;
            private String category_name;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public static class CategoriesBean {
            private String name;
            private String pic;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }

        /**
         * price_type 1 is a fixed price (price_fixed); any other value is priced on site, from
         * price_yue.
         */
        public static class HotProductsBean {
            private int id;
            private String pic;
            private String name;
            private String sub_title;
            private int price_type;
            private double price_fixed;
            private double price_yue;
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

            public int getPrice_type() {
                return price_type;
            }

            public double getPrice_fixed() {
                return price_fixed;
            }

            public double getPrice_yue() {
                return price_yue;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
