/*
 * Loads one page of products and passes the result or the failure to the attached view.
 */
package com.allatro.wuye.ui.recommend;

import android.text.TextUtils;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.ProductList;

/**
 * @Description: 推荐
 */
public class RecommendPresenter extends RecommendContract.RecommendBasePresenter {

    @Override
    public void loadProducts(int pageNo,int pageSize,int categoryId, String keyword) {
        ApiCallback<ProductList> callback = new ApiCallback<ProductList>() {
            @Override
            public void onFailure(Throwable throwable) {
                // Every failure, whatever its cause, is reported as a bare onLoadFailed with no
                // message.
                getView().onLoadFailed();
            }

            @Override
            public void onSuccess(ProductList list) {
                getView().onProductListLoaded(list);
            }
        };
        // An empty or null keyword uses the category listing call; otherwise the search call is
        // used, and it also receives the category.
        if (TextUtils.isEmpty(keyword)) {
            subscribe(ApiClient.getInstance()
                    .getApi()
                    .listProductsByCategory(pageNo, pageSize,categoryId), callback);
        } else {
            subscribe(ApiClient.getInstance()
                    .getApi()
                    .searchProducts(pageNo, pageSize,categoryId, keyword), callback);
        }
        // Registers the callback's disposable with the base presenter once subscribe has attached
        // the callback to the request.
        addDisposable(callback.getDisposable());

    }
}
