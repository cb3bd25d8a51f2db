/*
 * Requests one page of a category's articles, passing the caller's page and size unchanged. It
 * sends the result to showList or reports failure through showError.
 */
package com.allatro.wuye.ui.news.child;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.ArticleList;

public class NewsChildPresenter extends NewsChildContract.NewsChildBasePresenter {
  @Override public void loadList(int page, int pageSize, int categoryId) {
    ApiCallback<ArticleList> callback=new ApiCallback<ArticleList>() {
      @Override public void onError(Throwable e) {
        getView().showError();
      }

      @Override public void onSuccess(ArticleList data) {
        getView().showList(data);
      }
    };
    subscribe(ApiClient.getInstance().getApi().listArticles(page, pageSize, categoryId),callback);
    // Tracks the request's disposable with the presenter's other subscriptions through
    // addDisposable.
    addDisposable(callback.getDisposable());
  }
}
