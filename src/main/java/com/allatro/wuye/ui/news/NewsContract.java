/*
 * Pairs the news screen's view callbacks with the presenter's single loadArticles entry point, so
 * the activity and presenter meet only through this contract.
 */
package com.allatro.wuye.ui.news;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.Article;

public interface NewsContract {
  interface NewsView extends BaseView {
    void showArticle(Article article);

    void showError();

  }

  abstract class NewsBasePresenter extends BasePresenter<NewsView> {
    public abstract void loadArticles();
  }
}
