/*
 * Shows one status-filtered, paged list of merchant orders and sends the actions chosen on each
 * row to MyShopPresenter. The status comes from the newInstance argument, and page tracks the last
 * requested page: refresh and each successful action reset it to 1, load-more raises it, and a
 * failed load steps it back. onListLoaded replaces the list on page 1 and appends to it otherwise.
 * Row buttons store the order id in selectedId, which the shared edit dialog's callbacks read when
 * the user submits a reason or a price.
 */
package com.allatro.wuye.ui.myshop;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.MyShopAdapter;
import com.allatro.wuye.bean.ShopList;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.view.dialog.EditValueDialog;

public class MyShopFragment extends BaseMvpFragment<MyShopPresenter> implements MyShopContract.MyShopView {
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    MyShopAdapter adapter;

    /**
     * Status code sent with every list request; the activity's "全部" tab uses 0.
     */
    int status;
    /**
     * One-based page index; every request asks for 10 orders per page.
     */
    int page;
    /**
     * Id of the order whose button was tapped last; the dialog callbacks read it, so it is set
     * before the dialog is shown.
     */
    int selectedId;
    EditValueDialog editDialog;

    public static MyShopFragment newInstance(int status) {
        MyShopFragment fragment = new MyShopFragment();
        Bundle args = new Bundle();
        args.putInt("param1", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected MyShopPresenter createPresenter() {
        return new MyShopPresenter();
    }

    @Override
    protected void initView() {
        adapter = new MyShopAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout ->{
            page = 1;
            // The merchant id is read from MeFragment.userInfo on every request.
            presenter.loadShopList(1, 10, status, MeFragment.userInfo.getData().getId());
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout ->{
            // page is raised before the request; onLoadFail lowers it again on failure, so the
            // next load-more asks for the same page.
            page++;
            presenter.loadShopList(page, 10, status, MeFragment.userInfo.getData().getId());
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which onListLoaded keeps in the same
                // order as the rows.
                int id = MyShopFragment.this.adapter.getData().get(position).getId();//订单ID
                selectedId = id;
                if (view.getId() == R.id.tv_right_btn){//右按钮
                    // Right button: a pending refund (refund_status 1, "同意") sends refund
                    // status 4 with an empty reason. Otherwise by status: 1 accepts; 2 applies for
                    // service when price_type is 1, otherwise opens the price dialog (mode 1).
                    if (MyShopFragment.this.adapter.getData().get(position).getRefund_status() == 1){//退款
                        presenter.refund(id, 4, "");
                    }else if (MyShopFragment.this.adapter.getData().get(position).getStatus() == 1){
                        //接单
                        presenter.acceptOrder(id);
                    }else if (MyShopFragment.this.adapter.getData().get(position).getStatus() == 2){
                        if (MyShopFragment.this.adapter.getData().get(position).getPrice_type() == 1){
                            presenter.applyService(id);
                        }else {
                            //二次报价
                            editDialog.showForMode(1);
                        }
                    }

                }else if (view.getId() == R.id.tv_left_btn){//左按钮
                    //退款原因
                    editDialog.showForMode(2);
                }
            }
        });

        // 初始化编辑弹窗
        editDialog = new EditValueDialog(getContext(), new EditValueDialog.ValueCallback() {
            // Refund reasons go out with refund status 3, unlike the right button's status 4,
            // which carries an empty reason.
            @Override
            public void onTextEntered(String text) {
                // 文本输入回调（原因）
                presenter.refund(selectedId, 3, text);
            }

            // The amount goes to updatePrice for the order held in selectedId.
            @Override
            public void onAmountEntered(double amount) {
                // 数值输入回调（价格）
                //二次报价-提交接口
                presenter.updatePrice(selectedId, amount);
            }
        }, refreshLayout);
    }

    @Override
    protected void initData() {
        // getArguments is non-null only for instances built through newInstance.
        status = getArguments().getInt("param1");
        page = 1;
        // The first page is requested directly; the result arrives in onListLoaded or onLoadFail.
        presenter.loadShopList(1, 10, status, MeFragment.userInfo.getData().getId());
    }

    @Override
    public void onAcceptSuccess() {
        ToastUtils.show("接单成功");
        // Reset to page 1 so onListLoaded clears the list and shows the order in its new state.
        page = 1;
        presenter.loadShopList(1, 10, status, MeFragment.userInfo.getData().getId());
    }

    @Override
    public void onAcceptFail() {
        ToastUtils.show("接单失败");
    }

    @Override
    public void onApplySuccess() {
        ToastUtils.show("申请成功");
        page = 1;
        presenter.loadShopList(1, 10, status, MeFragment.userInfo.getData().getId());
    }

    @Override
    public void onApplyFail() {
        ToastUtils.show("申请失败");
    }

    @Override
    public void onRefundSuccess() {
        // The dialog closes only on success, so after a failed request the entered reason stays
        // open for another try.
        editDialog.dismiss();
        ToastUtils.show("申请成功");
        page = 1;
        presenter.loadShopList(1, 10, status, MeFragment.userInfo.getData().getId());
    }

    @Override
    public void onRefundFail() {
        ToastUtils.show("申请失败");
    }

    @Override
    public void onPriceSuccess() {
        editDialog.dismiss();
        ToastUtils.show("设置成功");
        page = 1;
        presenter.loadShopList(1, 10, status, MeFragment.userInfo.getData().getId());
    }

    @Override
    public void onPriceFail() {
        ToastUtils.show("申请失败");
    }

    @Override
    public void onLoadFail() {
        // Undoes the load-more increment; page 1 stays 1, so a failed refresh keeps the rows
        // already shown.
        if (page > 1) {
            page--;
        }
        // Both indicators are stopped because the callback does not say whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onListLoaded(ShopList orderList) {
        // page decides between replacing and appending, so it must still match the page that was
        // requested.
        if (page == 1){
            adapter.getData().clear();
            adapter.addData(orderList.getData().getList());
            refreshLayout.finishRefresh();
        }else {
            adapter.addData(orderList.getData().getList());
            refreshLayout.finishLoadMore();
        }

        // Example: total 25 on page 2 gives 25 > 20, so paging stays on; after page 3, 25 <= 30
        // turns it off. A total of 0 on page 1 also turns it off.
        if (orderList.getData().getTotal() <= page*10){
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }else {
            // A reload that finds more pages turns paging back on.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        }
    }
}
