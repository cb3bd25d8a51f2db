/*
 * Declares the article list page's view callbacks and a presenter that loads one page of a
 * category's articles, given a page number and page size.
 */
package com.allatro.wuye.ui.news.child;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ArticleList;

public interface NewsChildContract {
  interface NewsChildView extends BaseView {
    void showError();
    void showList(ArticleList data);
  }

  abstract class NewsChildBasePresenter extends BasePresenter<NewsChildView> {
    public abstract void loadList(int page,int pageSize,int categoryId);
  }
}
