/*
 * Declares the shop screen's MVP pair: a view with no callbacks of its own and a presenter with a
 * single loadData entry point.
 */
package com.allatro.wuye.ui.main.shop;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

public interface ShopContract {

    /**
     * 主页 view 层
     */
    interface ShopView extends BaseView {

    }

    /**
     * 主页 presenter
     */
    abstract class ShopPresenter extends BasePresenter<ShopView> {
        /**
         * 加载数据
         */
        public abstract void loadData();
    }
}
