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
     * Pages start at 1 with a fixed size of 10. The last-page check below relies on that size.
     */
    int pageNo = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onNoticeLoaded(NoticeList noticeList) {
        // Page 1 replaces the list contents; later pages are appended.
        if (pageNo == 1) {
            adapter.x0().clear();
            adapter.S(noticeList.getData().getList());
            refreshLayout.R();
        } else {
            adapter.S(noticeList.getData().getList());
            refreshLayout.h();
        }
        // No more pages once total <= pageNo*10. Total 25: page 2 gives 20, more remain; page 3
        // gives 30, the end.
        if (noticeList.getData().getTotal()<=pageNo*10){
            refreshLayout.i0(false);
            refreshLayout.w0(false);
        }
    }

    @Override
    public void onLoadFailed() {
        if (pageNo > 1) {
            // Undoes the ++pageNo from load-more so the same page is requested again; never goes
            // below 1.
            pageNo--;
        }
        refreshLayout.h();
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
        refreshLayout.G(true);
        refreshLayout.w0(true);
        refreshLayout.i0(true);
        refreshLayout.a0(refreshLayout -> {
            pageNo = 1;
            presenter.loadNotices(1, 10);
        });
        // Pre-increment: pageNo already points at the requested page.
        refreshLayout.x0(refreshLayout -> presenter.loadNotices(++pageNo, 10));
        // The clicked item's title, created_at and content are passed as extras, looked up by
        // position.
        adapter.l2((adapter1, view1, position) -> NoticeDetailActivity.start(getContext(), adapter.x0().get(position).getTitle(), adapter.x0().get(position).getCreated_at(), adapter.x0().get(position).getContent()));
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
