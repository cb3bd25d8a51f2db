/*
 * Lists refund orders page by page and lets each one be answered. Loads go through the presenter's
 * loadList, and the result comes back in onListLoaded or onLoadFailed. pageNum is shared state:
 * the refresh and load-more listeners set it before a call, and those callbacks read it to decide
 * between replacing and appending rows. A row's buttons store that row's id in orderId and call
 * applyRefund, either directly or after text is typed into editDialog; onApplySuccess then reloads
 * page 1.
 */
package com.allatro.wuye.ui.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.MyShopAdapter;
import com.allatro.wuye.bean.ShopList;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.view.dialog.EditValueDialog;

public class RefundActivity extends BaseMvpActivity<RefundPresenterImpl> implements RefundContract.RefundView {
    /**
     * Starts the screen from any Context; no extras are put on the Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    MyShopAdapter adapter;
    /**
     * Last page requested: 1 means the list is replaced, and higher values append. Load more
     * raises it before the request, and onLoadFailed lowers it again.
     */
    int pageNum;

    EditValueDialog editDialog;

    /**
     * Set on each row-button click and read later by the dialog callback, so the typed text is
     * sent for the row tapped last.
     */
    int orderId;

    @Override
    protected void initData() {
        pageNum = 1;
        // Every list call here asks for page size 10 and status 1; the total check in onListLoaded
        // multiplies by the same 10, so both must change together.
        presenter.loadList(1, 10, 1, MeFragment.userInfo.getData().getId());
    }

    @Override
    protected void initView() {
        adapter = new MyShopAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            pageNum = 1;
            presenter.loadList(1, 10, 1, MeFragment.userInfo.getData().getId());
        });
        refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            pageNum++;
            presenter.loadList(pageNum, 10, 1, MeFragment.userInfo.getData().getId());
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                orderId = RefundActivity.this.adapter.getData().get(position).getId();
                // The right button sends status 4 with an empty explanation at once; the left one
                // opens the dialog, and the request waits for onTextEntered.
                if (view.getId() == R.id.tv_right_btn) {
                    presenter.applyRefund(orderId, 4, "");
                } else if (view.getId() == R.id.tv_left_btn) {
                    // editDialog is assigned below, after this listener is set; that works because
                    // clicks can only arrive after initView has returned.
                    editDialog.showForMode(2);
                }
            }
        });
        editDialog = new EditValueDialog(getContext(), new EditValueDialog.ValueCallback() {
            // Amount input is ignored; this screen only reacts to entered text.
            @Override
            public void onAmountEntered(double amount) {
            }

            @Override
            public void onTextEntered(String text) {
                // Sends status 3 with the typed text for the orderId saved at click time.
                presenter.applyRefund(orderId, 3, text);
            }
        }, refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected RefundPresenterImpl createPresenter() {
        return new RefundPresenterImpl();
    }

    @Override
    public void onLoadFailed() {
        // Undoes the load-more increment so the next attempt asks for the same page: a failure on
        // page 3 leaves pageNum at 2, and the next load more requests 3 again. Both finish calls
        // are made because the kind of request is not tracked here.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onApplySuccess() {
        // Dismiss also runs after a right-button request, when the dialog was never shown. The
        // list is then reloaded from page 1 so it reflects the server after the change.
        editDialog.dismiss();
        ToastUtils.show("申请成功");
        pageNum = 1;
        presenter.loadList(1, 10, 1, MeFragment.userInfo.getData().getId());
    }

    @Override
    public void onApplyFailed() {
        ToastUtils.show("申请失败");
    }

    @Override
    public void onListLoaded(ShopList response) {
        // Page 1 clears the current rows first, so a refresh or a reload after applying does not
        // duplicate them; later pages append.
        if (pageNum == 1) {
            adapter.getData().clear();
            adapter.addData(response.getData().getList());
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(response.getData().getList());
            refreshLayout.finishLoadMore();
        }
        // With 10 per page, a total of 25 stops after page 3 (25 <= 30). The two flags enabled in
        // initView are then turned off, until a reload finds more pages.
        if (response.getData().getTotal() <= pageNum * 10) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        }
    }
}
