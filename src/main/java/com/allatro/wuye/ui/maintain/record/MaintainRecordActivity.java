/*
 * Lists the user's repair reports in pages of 10, with pull-to-refresh and load-more. An item's
 * child button either cancels a report or opens its review. The page field is shared by the
 * listeners, onResume and the view callbacks. A refresh resets it to 1, load-more advances it
 * before the request, and a failed load steps it back. showRecords replaces the list on page 1 and
 * appends on later pages. A successful cancel reloads from page 1.
 */
package com.allatro.wuye.ui.maintain.record;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.MaintainRecordAdapter;
import com.allatro.wuye.bean.AffairList;
import com.allatro.wuye.ui.maintain.comment.MaintainCommentActivity;

/**
 * 报事记录: the user's repair reports, 10 per page. "撤销" cancels a pending one, "去评价" opens
 * the review of a handled one.
 */
public class MaintainRecordActivity extends BaseMvpActivity<MaintainRecordPresenter> implements MaintainRecordContract.MaintainRecordView {

    SmartRefreshLayout refreshLayout;
    RecyclerView rcyData;
    MaintainRecordAdapter recordAdapter;
    /**
     * Page of the newest request, counted from 1. It must be set before loadRecords is called,
     * because showRecords and onLoadFailed read it when the answer arrives.
     */
    int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintainRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_record;
    }

    @Override
    protected MaintainRecordPresenter createPresenter() {
        return new MaintainRecordPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.v_click_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        rcyData = findViewById(R.id.rcy_data);
        recordAdapter = new MaintainRecordAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(recordAdapter);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            presenter.loadRecords(page, 10);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            presenter.loadRecords(page, 10);
        });
        // Only status 1 and status 3 items react to a child click. An item with any other status
        // does nothing.
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AffairList.DataBean.ListBean item = recordAdapter.getData().get(position);
            if (item.getStatus() == 1) {
                presenter.cancelRecord(item.getId());
            } else if (item.getStatus() == 3) {
                MaintainCommentActivity.startForAffair(getContext(), item.getId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time, so a cancel or a review done elsewhere shows.
        page = 1;
        presenter.loadRecords(page, 10);
    }

    @Override
    public void showRecords(AffairList affairList) {
        // A page-1 answer, from onResume, a refresh or a cancel, replaces the list instead of
        // appending to it.
        if (page == 1) {
            recordAdapter.getData().clear();
        }
        recordAdapter.addData(affairList.getData().getList());
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Load-more stays on only while the total exceeds the rows the loaded pages can hold. For
        // example, with total 25, page 2 holds up to 20 and 25 > 20 keeps it on; page 3 holds up
        // to 30, so it turns off.
        refreshLayout.setEnableLoadMore(affairList.getData().getTotal() > page * 10);
    }

    @Override
    public void onLoadFailed() {
        // Only a load-more failure is undone, so the next load-more asks for the same page again.
        // Page 1 never drops to 0.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show("未拉取到信息");
    }

    @Override
    public void onCancelSuccess() {
        ToastUtils.show("撤销成功");
        page = 1;
        presenter.loadRecords(page, 10);
    }

    @Override
    public void onCancelFailed(String msg) {
        // The error text is used when non-null, even if it is empty.
        ToastUtils.show(msg == null ? "撤销失败" : msg);
    }
}
