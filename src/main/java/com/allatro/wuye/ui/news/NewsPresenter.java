/*
 * Fetches article categories and banners, passing the result to the view's showArticle or calling
 * showError on failure.
 */
package com.allatro.wuye.ui.news;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.Article;

public class NewsPresenter extends NewsContract.NewsBasePresenter {
  @Override public void loadArticles() {
    ApiCallback<Article> callback = new ApiCallback<Article>() {
      @Override public void onError(Throwable e) {
        getView().showError();
      }

      @Override public void onSuccess(Article data) {
        getView().showArticle(data);
      }
    };
    subscribe(ApiClient.getInstance().getApi().getArticleCategories(),callback);
    // Hands the request's disposable to addDisposable, so it is tracked with the presenter's other
    // subscriptions.
    addDisposable(callback.getDisposable());
  }
}
