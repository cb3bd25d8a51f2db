/*
 * Lists one category's articles with pull-to-refresh and paged loading, and opens the detail
 * screen on tap. initData loads page 1, refresh resets to page 1, and load-more asks for the next
 * page, 10 items each. The presenter answers with showList or showError, which read the shared
 * page counter to replace or append.
 */
package com.allatro.wuye.ui.news.child;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.NewsAdapter;
import com.allatro.wuye.bean.ArticleList;
import com.allatro.wuye.ui.news.NewsDetailActivity;

public class NewsChildFragment extends BaseMvpFragment<NewsChildPresenter>
    implements NewsChildContract.NewsChildView {

  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rcy_data) RecyclerView rcyData;

  /**
   * The page last requested, starting at 1; it is changed before each request and stepped back
   * when a later page fails.
   */
  int page = 1;
  NewsAdapter adapter;
  int categoryId;

  public static NewsChildFragment newInstance(int categoryId) {
    NewsChildFragment fragment = new NewsChildFragment();
    Bundle args = new Bundle();
    args.putInt("param1", categoryId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initView() {
    adapter=new NewsAdapter();
    rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
    rcyData.setAdapter(adapter);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableAutoLoadMore(true);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      presenter.loadList(page, 10, categoryId);
    });
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      page++;
      presenter.loadList(page, 10, categoryId);
    });

    adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Reads the id and category name from the tapped position in the adapter's data.
        NewsDetailActivity.start(getContext(),adapter.getData().get(i).getId(),adapter.getData().get(i).getCategory_name());
      }
    });
  }

  @Override protected NewsChildPresenter createPresenter() {
    return new NewsChildPresenter();
  }

  @Override public void showError() {
    // Undoes a failed load-more's increment. For example, if page 3 fails it returns to 2, so the
    // next try asks for 3 again.
    if (page > 1) {
      page--;
    }
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override protected void initData() {
    page = 1;
    // Without arguments there is no category id, so no request is made.
    if (getArguments() != null) {
      categoryId=getArguments().getInt("param1");
      presenter.loadList(page, 10, categoryId);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_news_child;
  }

  @Override public void showList(ArticleList data) {
    if (page == 1) {
      adapter.getData().clear();
      adapter.addData(data.getData().getList());
      refreshLayout.setEnableLoadMore(true);
      refreshLayout.setEnableAutoLoadMore(true);
      refreshLayout.finishRefresh();
    }else {
      adapter.addData(data.getData().getList());
      refreshLayout.finishLoadMore();
    }

    // Paging stops once page*10 reaches the total. With a total of 25, page 2 gives 20 < 25, and
    // page 3 gives 30 >= 25, which turns load-more off.
    if(data.getData().getTotal()<=page*10){
      refreshLayout.setEnableLoadMore(false);
      refreshLayout.setEnableAutoLoadMore(false);
    }
  }
}
