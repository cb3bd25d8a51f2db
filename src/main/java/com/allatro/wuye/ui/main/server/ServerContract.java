/*
 * Defines the contract for the services screen. The view takes either a loaded product index or an
 * error signal, and the presenter offers one load operation that ends in one of those two calls.
 */
package com.allatro.wuye.ui.main.server;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ProductIndex;

public interface ServerContract {
    /**
     * 主页 View 层
     */
    interface ServerView extends BaseView {

        void showProductIndex(ProductIndex productIndex);

        void showError();
    }

    /**
     * 主页 Presenter 层
     */
    abstract class ServerPresenter extends BasePresenter<ServerView> {


        public abstract void loadProducts();
    }


}
