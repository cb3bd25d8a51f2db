/*
 * Response model for the service category tree, which is two levels deep: data holds top-level
 * CategoriesBean entries, and each holds a list of ChildrenBean entries. Both levels implement
 * Parcelable. A category writes its id, name and picture, then writes its children as a typed list
 * that ChildrenBean.CREATOR rebuilds when the data is read back. getChildren turns a null list
 * into an empty one on first call.
 */
package com.allatro.wuye.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GET product/index: the top-level service categories, each with its child categories.
 */
public class ProductIndex extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the JSON has no categories key. Unlike getChildren, this getter does not
         * substitute an empty list.
         */
        private List<CategoriesBean> categories;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        /**
         * Travels in a fragment's arguments (Bundle.putParcelable), so it is Parcelable together
         * with its children. writeToParcel and the Parcel constructor keep the same order.
         */
        public static class CategoriesBean implements Parcelable {
            private int id;
            private String name;
            private String pic;
            /**
             * Set from JSON or from a Parcel, and it may be null until getChildren first runs.
             */
            private List<ChildrenBean> children;

            /**
             * Empty constructor for the JSON reader, since the other constructor needs a Parcel.
             */
            public CategoriesBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            /**
             * Never null: a missing or null "children" gives an empty list (callers call size()).
             */
            public List<ChildrenBean> getChildren() {
                // The empty list is stored in the field, so later calls return the same instance
                // and anything added to it persists.
                if (children == null) {
                    children = new ArrayList<>();
                }
                return children;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(pic);
                // writeTypedList writes a count and then each child through
                // ChildrenBean.writeToParcel. A null list is written as a marker that
                // createTypedArrayList reads back as null, and getChildren later turns that null
                // into an empty list.
                dest.writeTypedList(children);
            }

            protected CategoriesBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                pic = in.readString();
                // Must use ChildrenBean.CREATOR and must run last, because writeToParcel writes
                // the children after the three plain fields.
                children = in.createTypedArrayList(ChildrenBean.CREATOR);
            }

            /**
             * Looked up by name when the Bundle argument is read back, so it must stay public,
             * static and final, with the name CREATOR.
             */
            public static final Creator<CategoriesBean> CREATOR = new Creator<CategoriesBean>() {
                @Override
                public CategoriesBean createFromParcel(Parcel source) {
                    return new CategoriesBean(source);
                }

                @Override
                public CategoriesBean[] newArray(int size) {
                    return new CategoriesBean[size];
                }
            };

            /**
             * Leaf level: a child carries only an id and a name, with no further list, so the tree
             * stops here.
             */
            public static class ChildrenBean implements Parcelable {
                private int id;
                private String name;

                public ChildrenBean() {
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes id and then name, and the Parcel constructor below reads the same two
                    // values in the same order.
                    dest.writeInt(id);
                    dest.writeString(name);
                }

                protected ChildrenBean(Parcel in) {
                    id = in.readInt();
                    name = in.readString();
                }

                /**
                 * The parent also passes this to createTypedArrayList directly, so it serves both
                 * the parent's unparcelling and the framework.
                 */
                public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                    @Override
                    public ChildrenBean createFromParcel(Parcel source) {
                        return new ChildrenBean(source);
                    }

                    @Override
                    public ChildrenBean[] newArray(int size) {
                        return new ChildrenBean[size];
                    }
                };
            }
        }
    }
}
