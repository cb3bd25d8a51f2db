/*
 * Defines the product-list presenter's single request and the two view callbacks it ends in:
 * onListLoaded on success and onLoadFailed on error.
 */
package com.allatro.wuye.ui.server;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ProductList;

public interface ServerContract {
    abstract class ServerPresenter extends BasePresenter<ServerView> {
        abstract void loadProducts(int pagenum, int pageCount, int cateId, String cateName);
    }

    interface ServerView extends BaseView {
        void onLoadFailed();

        void onListLoaded(ProductList response);
    }
}
