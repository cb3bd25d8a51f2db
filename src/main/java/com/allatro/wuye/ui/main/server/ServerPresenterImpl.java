/*
 * Loads the product index through the shared API client and passes the outcome to the attached
 * view. Success goes to showProductIndex and any error goes to showError. The subscription's
 * disposable is handed to addDisposable from the presenter base.
 */
package com.allatro.wuye.ui.main.server;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.ProductIndex;

public class ServerPresenterImpl extends ServerContract.ServerPresenter {


    @Override
    public void loadProducts() {
        ApiCallback<ProductIndex> callback = new ApiCallback<ProductIndex>() {
            @Override
            public void onError(Throwable e) {
                getView().showError();
            }

            @Override
            public void onSuccess(ProductIndex productIndex) {
                getView().showProductIndex(productIndex);
            }
        };
        subscribe(ApiClient.getInstance().getApi().getProductIndex(), callback);
        // The disposable is read from the callback only after subscribe has been called with it.
        addDisposable(callback.getDisposable());
    }
}
