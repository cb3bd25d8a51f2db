/*
 * Shows one article's HTML body in a WebView, with the category name as the title. start packs the
 * article id and category name into the intent, and initView reads them back and sets the title.
 * It then requests the article and loads its content on the main thread, or shows a toast on
 * failure.
 */
package com.allatro.wuye.ui.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.ArticleBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewsDetailActivity extends BaseActivity {
  @BindView(R.id.wb) WebView wb;
  @BindView(R.id.tv_main_center_text) TextView tvMainCenterText;
  int articleId;
  String categoryName;

  /**
   * The extra keys "id" and "category_name" must match the ones read in initView.
   */
  public static void start(Context c, int articleId,String categoryName) {
    Intent i = new Intent(c, NewsDetailActivity.class);
    i.putExtra("id", articleId);
    i.putExtra("category_name", categoryName);
    c.startActivity(i);
  }

  @Override protected void initView() {
    // A missing id falls back to 0, which is still sent in the request.
    articleId = getIntent().getIntExtra("id", 0);
    this.categoryName=getIntent().getStringExtra("category_name");
    // A null or empty category name is replaced by a fixed default title.
    if(TextUtils.isEmpty(this.categoryName)){
      this.categoryName="社区资讯";
    }
    ApiCallback<ArticleBean> callBack = new ApiCallback<ArticleBean>() {
      @Override public void onError(Throwable e) {
        ToastUtils.show("拉取详情失败");
      }

      @Override public void onSuccess(ArticleBean data) {
        // Taken as it is: loadData would read it URL-encoded, cutting it at a '#' and decoding '%'.
        wb.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "UTF-8", null);
      }
    };

    tvMainCenterText.setText(categoryName);
    ApiClient.getInstance().getApi()
        .getArticleInfo(articleId)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callBack);
  }

  @Override protected void initData() {

  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_news_detail;
  }
}
