/*
 * Shows a paged two-column grid of visited products, loaded ten at a time through
 * HistoryPresenter. Pull-to-refresh resets page to 1 and load-more increments it before each
 * request. The presenter answers with showList or showError, and both use the shared page field:
 * showList to decide between replacing and appending rows, showError to roll the page back.
 * Tapping an item opens the detail screen for that item's product id.
 */
package com.allatro.wuye.ui.history;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.VisitProductAdapter;
import com.allatro.wuye.bean.VisitList;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

public class HistoryActivity extends BaseMvpActivity<HistoryPresenter> implements HistoryContract.HistoryView {

    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    VisitProductAdapter adapter;
    /**
     * Holds the 1-based page of the latest request. It is changed before the response arrives, so
     * a failed request must undo the change in showError.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initData() {
        page = 1;
        presenter.loadVisits(page, 10);
    }

    @Override
    protected void initView() {
        adapter = new VisitProductAdapter();
        rcyData.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcyData.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            presenter.loadVisits(page, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // The page is incremented before the request, so showList can tell an append (page >
            // 1) from a reload.
            page++;
            presenter.loadVisits(page, 10);
        });

        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            ServerDetailActivity.start(getContext(),
                    adapter.getData().get(i).getProduct().getId());
        });
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    public void showError() {
        // A failed load-more rolls page back so the next attempt asks for the same page again. A
        // failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showList(VisitList list) {
        if (page == 1) {
            adapter.getData().clear();
            adapter.addData(list.getData().getList());
            // Paging may have been switched off by an earlier last page; a reload turns it back on
            // before the total check below.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list.getData().getList());
            refreshLayout.finishLoadMore();
        }

        // Stops paging once the loaded rows reach the total. For example, with a total of 25, page
        // 3 covers 30 rows, and 25 <= 30, so load-more is switched off.
        if (list.getData().getTotal() <= page * 10) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }
    }
}
