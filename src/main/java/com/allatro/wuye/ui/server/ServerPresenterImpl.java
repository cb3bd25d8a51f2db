/*
 * Loads one page of products for a category and reports the result to the view through an
 * ApiCallback. The callback's disposable is registered with addDisposable after subscribing.
 */
package com.allatro.wuye.ui.server;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.ProductList;

public class ServerPresenterImpl extends ServerContract.ServerPresenter {
    @Override
    void loadProducts(int pagenum, int pageCount, int cateId, String cateName) {
        ApiCallback<ProductList> callback = new ApiCallback<ProductList>() {
            @Override
            public void onError(Throwable e) {
                getView().onLoadFailed();
            }

            @Override
            public void onSuccess(ProductList response) {
                getView().onListLoaded(response);
            }
        };
        // The request carries the page number, page size and category id.
        subscribe(ApiClient.getInstance().getApi().listProductsByCategory(pagenum, pageCount, cateId),callback);
        addDisposable(callback.getDisposable());
    }
}
