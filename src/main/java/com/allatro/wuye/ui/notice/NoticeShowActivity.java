/*
 * Shows a paged, pull-to-refresh list of notices ten at a time; refresh and load-more gestures
 * call the presenter with pageNo, and its callbacks replace or append adapter data and stop the
 * refresh widget. pageNo is shared by the listeners and both callbacks, moving forward before a
 * request and back after a failure. Tapping a row opens the detail screen with that row's title,
 * creation time and content.
 */
package com.allatro.wuye.ui.notice;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.NoticeAdapter;
import com.allatro.wuye.bean.NoticeList;

public class NoticeShowActivity extends BaseMvpActivity<NoticePresenter> implements NoticeContract.NoticeView {


    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    NoticeAdapter adapter;
    /**
     * One-based number of the last requested page; the callbacks read it to decide between
     * replacing and appending.
     */
    int pageNo = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onNoticeLoaded(NoticeList noticeList) {
        // Page one replaces the list and re-enables load-more, which an earlier last-page check
        // may have turned off.
        if (pageNo == 1) {
            adapter.getData().clear();
            adapter.addData(noticeList.getData().getList());
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(noticeList.getData().getList());
            refreshLayout.finishLoadMore();
        }
        // The 10 must equal the page size sent in requests: with total 25, page 2 gives 20 and
        // keeps load-more, page 3 gives 30 and disables it.
        if (noticeList.getData().getTotal()<=pageNo*10){
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }
    }

    @Override
    public void onLoadFailed() {
        // Undoes the pre-increment from the load-more listener so the next attempt asks for the
        // same page; page one is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        pageNo = 1;
        presenter.loadNotices(1, 10);
    }

    @Override
    protected void initView() {

        adapter = new NoticeAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            presenter.loadNotices(1, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadNotices(++pageNo, 10));
        adapter.setOnItemClickListener((adapter1, view1, position) -> NoticeDetailActivity.start(getContext(), adapter.getData().get(position).getTitle(), adapter.getData().get(position).getCreated_at(), adapter.getData().get(position).getContent()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_show;
    }


    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
