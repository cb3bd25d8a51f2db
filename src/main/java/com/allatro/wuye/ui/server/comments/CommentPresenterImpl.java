/*
 * Requests one page of comments for a product from the shared API client and reports back to the
 * attached view. It calls showComments on success and onLoadFailed on any error. The callback's
 * disposable is then registered with the base presenter through addDisposable.
 */
package com.allatro.wuye.ui.server.comments;

import com.allatro.wuye.bean.ProductCommentList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class CommentPresenterImpl extends CommentContract.CommentPresenter {
    @Override
    void loadComments(int page, int size, int productId) {
        // 定义ApiCallback
        ApiCallback<ProductCommentList> apiCallback = new ApiCallback<ProductCommentList>() {
            @Override
            public void onError(Throwable e) {
                getView().onLoadFailed();
            }

            @Override
            public void onSuccess(ProductCommentList productCommentList) {
                getView().showComments(productCommentList);
            }
        };

        // 发射请求并设置回调
        subscribe(ApiClient.getInstance().getApi().listProductComments(page, size, productId), apiCallback);

        addDisposable(apiCallback.getDisposable());
    }
}
