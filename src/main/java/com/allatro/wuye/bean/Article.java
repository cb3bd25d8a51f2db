/*
 * Response model for the top of the news screen: data holds a banner list and a category list,
 * read through getters only. Banners carry a picture, a title and a link string, and categories
 * carry an id and a name.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET article/categories: the news screen's banners and its tabs (one per category).
 */
public class Article extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannersBean> banners;
        /**
         * Either list stays null if the JSON omits it. Unlike some other models here, these
         * getters do not substitute empty lists.
         */
        private List<CategoriesBean> categories;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        /**
         * android_url as in Home: "category_id=N", "good_id=N" or empty.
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

        public static class CategoriesBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
