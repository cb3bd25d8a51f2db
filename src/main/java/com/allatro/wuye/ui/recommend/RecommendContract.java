/*
 * Declares the product list screen's contract. The presenter's loadProducts takes a page number,
 * page size, category and keyword, and the view hears back through onProductListLoaded or
 * onLoadFailed.
 */
package com.allatro.wuye.ui.recommend;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ProductList;

/**
 * @Description: 推荐契约类
 */
public interface RecommendContract {

    interface RecommendView extends BaseView {


        void onLoadFailed();

        void onProductListLoaded(ProductList productList);
    }


    abstract class RecommendBasePresenter extends BasePresenter<RecommendView> {

        public abstract void loadProducts(int pageNo,int pageSize,int categoryId, String keyword);
    }

}
