/*
 * Shows a news screen: it asks NewsPresenter for article data on start, then fills an auto-looping
 * banner and builds one tab page per category. The presenter answers with showArticle on success
 * or showError on failure. Each tab page is a NewsChildFragment given its category id, and the tab
 * strip is tied to the ViewPager so titles follow the pages.
 */
package com.allatro.wuye.ui.news;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ArticleBannerAdapter;
import com.allatro.wuye.adapter.TabFragmentAdapter;
import com.allatro.wuye.bean.Article;
import com.allatro.wuye.ui.news.child.NewsChildFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseMvpActivity<NewsPresenter> implements NewsContract.NewsView {
  @BindView(R.id.xTablayout3) XTabLayout xTablayout;
  @BindView(R.id.viewPager3) ViewPager viewPager;
  @BindView(R.id.banner) Banner banner;
  /**
   * Filled by showArticle in category order; it is passed along with the titles list built in the
   * same loop, so index i of both comes from the same category.
   */
  List<Fragment> fragments = new ArrayList<>();
  ArticleBannerAdapter bannerAdapter;

  public static void start(Context c) {
    c.startActivity(new Intent(c, NewsActivity.class));
  }

  @Override protected NewsPresenter createPresenter() {
    return new NewsPresenter();
  }

  @Override protected void initView() {

  }

  /**
   * The load starts here, so the banner and tabs stay empty until the presenter's callback
   * arrives.
   */
  @Override protected void initData() {
    presenter.loadArticles();
  }

  @OnClick(R.id.iv_back) public void onViewClicked() {
    finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_news;
  }

  @Override public void showArticle(Article article) {
    bannerAdapter=new ArticleBannerAdapter(article.getData().getBanners());
    banner.setIndicator(new CircleIndicator(getContext()));
    banner.setIndicatorGravity(com.youth.banner.config.IndicatorConfig.Direction.CENTER);
    // The banner advances every 10000 ms, that is every 10 seconds, and wraps around because
    // auto-loop is on.
    banner.setLoopTime(10000);
    banner.isAutoLoop(true);
    banner.setAdapter(bannerAdapter);
    banner.start();

    List<String> titles=new ArrayList<>();
    // Each category adds one title and one page at the same index, so three categories give three
    // tabs.
    for (Article.DataBean.CategoriesBean category: article.getData().getCategories()) {
      titles.add(category.getName());
      fragments.add(NewsChildFragment.newInstance(category.getId()));
    }
    TabFragmentAdapter tabFragmentAdapter=new TabFragmentAdapter(getSupportFragmentManager(),fragments,titles);
    viewPager.setAdapter(tabFragmentAdapter);
    // Keeps 2 pages on each side of the current one alive, so moving between nearby tabs does not
    // rebuild their lists.
    viewPager.setOffscreenPageLimit(2);
    xTablayout.setupWithViewPager(viewPager);
  }

  @Override public void showError() {

  }
}
