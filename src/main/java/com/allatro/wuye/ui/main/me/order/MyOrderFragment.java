/*
 * Shows a paged, pull-to-refresh list of orders for one order type and turns button taps on each
 * order into presenter calls to cancel, apply for or cancel a refund, pay, or review. Loading goes
 * through presenter.loadOrders with a page size of 10. The presenter answers through the OrderView
 * callbacks, which fill the adapter, reset pageNum to 1 after a successful action, or roll the
 * page back on failure. Paying takes two steps: the popup choice triggers payOrder, and
 * onPayInfoReceived passes the returned data to the WeChat SDK. An event-bus subscription reloads
 * the list after a payment-success event and is disposed in onDestroy.
 */
package com.allatro.wuye.ui.main.me.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.OrderAdapter;
import com.allatro.wuye.bean.OrderList;
import com.allatro.wuye.bean.Pay;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.ui.maintain.comment.MaintainCommentActivity;
import com.allatro.wuye.view.popup.ChoosePayTypePopupWindow;

import io.reactivex.disposables.Disposable;

public class MyOrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.OrderView {

    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    OrderAdapter adapter;
    /**
     * The one-based number of the last requested page. Refresh and successful actions set it to 1,
     * and load-more increments it.
     */
    int pageNum;
    /**
     * The payment method chosen in the popup. It defaults to 3, and only 3 leads to a pay request
     * here.
     */
    int payType = 3;
    /**
     * The id of the order whose button was tapped last. The pay popup callback reads it later, so
     * it must be set before the popup is shown.
     */
    int orderId = 0;
    /**
     * The order type code taken from the arguments and sent with every load request.
     */
    int orderType;
    private static final String ARG_PARAM1 = "param1";
    private ChoosePayTypePopupWindow payTypePopup;
    Disposable busSubscription;
    public MyOrderFragment() {
        // Required empty public constructor
    }

    /**
     * typeId becomes orderType in initData and is passed unchanged to loadOrders.
     */
    public static MyOrderFragment newInstance(int typeId) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        adapter = new OrderAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            pageNum = 1;
            presenter.loadOrders(pageNum, 10, orderType);

        });
        // pageNum is advanced before the request; onLoadFailed steps it back so the same page
        // is requested again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载
            presenter.loadOrders(++pageNum, 10, orderType);

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the detail screen only when the order's status is 1; other
                // rows do nothing.
                if (MyOrderFragment.this.adapter.getData().get(position).getStatus() == 1) {
                    OrderDetailActivity.start(getContext(), MyOrderFragment.this.adapter.getData().get(position));
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is stored first because the pay popup callback and the presenter calls
                // below all use it.
                orderId = MyOrderFragment.this.adapter.getData().get(position).getId();

                if (view.getId() == R.id.tv_right_btn) {
                    // A pending refund (refund_status 1) takes priority over the order status: the
                    // right button then cancels the refund whatever the status is.
                    if (MyOrderFragment.this.adapter.getData().get(position).getRefund_status() == 1) {
                        presenter.cancelRefund(orderId);
                    } else {
                        // Statuses -1 and 3 both open the pay popup, 4 opens the review screen,
                        // and 1 applies for a refund; any other status does nothing.
                        if (MyOrderFragment.this.adapter.getData().get(position).getStatus() == -1) {
                            payTypePopup.show(view);
                        } else if (MyOrderFragment.this.adapter.getData().get(position).getStatus() == 4) {
                            MaintainCommentActivity.start(getContext(), orderId);
                        } else if (MyOrderFragment.this.adapter.getData().get(position).getStatus() == 1) {
                            presenter.applyRefund(orderId);
                        } else if (MyOrderFragment.this.adapter.getData().get(position).getStatus() == 3) {
                            payTypePopup.show(view);
                        }

                    }
                } else if (view.getId() == R.id.tv_left_btn) {
                    // The left button cancels only for status -1; every other status applies for a
                    // refund.
                    if (MyOrderFragment.this.adapter.getData().get(position).getStatus() == -1) {
                        presenter.cancelOrder(orderId);
                    } else {
                        presenter.applyRefund(orderId);
                    }
                }

            }
        });
        // The popup is created here, inside initView, before any tap can reach the listeners
        // above, so payTypePopup is set when a button is pressed.
        payTypePopup = new ChoosePayTypePopupWindow(getContext(), new ChoosePayTypePopupWindow.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int type) {
                payType = type;
                // Any type other than 3 only records the choice and sends no request.
                if (payType == 3) {
                    //微信支付
                    presenter.payOrder(orderId, "weixinapppay");
                }
            }
        });

    }

    @Override
    public void onCancelRefundSucceeded() {
        ToastUtils.show("申请成功");
        // Successful actions reload from page 1 so that the changed order shows its new status.
        pageNum = 1;
        presenter.loadOrders(pageNum, 10, orderType);
    }

    @Override
    public void onCancelRefundFailed() {
        ToastUtils.show("申请失败");

    }


    @Override
    public void onCancelSucceeded() {
        ToastUtils.show("申请成功");
        pageNum = 1;
        presenter.loadOrders(pageNum, 10, orderType);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onCancelFailed() {
        ToastUtils.show("取消失败");

    }

    @Override
    public void onLoadFailed() {
        // Only a load-more page is rolled back; a failed page 1 stays at 1. Both finish calls run
        // so that whichever loading indicator is active stops.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onApplyRefundSucceeded() {
        ToastUtils.show("申请成功");
        pageNum = 1;
        presenter.loadOrders(pageNum, 10, orderType);
    }

    @Override
    public void onApplyRefundFailed() {
        ToastUtils.show("申请失败");

    }

    @Override
    public void onPayInfoReceived(Pay pay) {
        // Reads payType as set by the last popup choice; pay data for any other type is ignored.
        if (payType == 3) {
            PayReq request = new PayReq();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), null);
            wxapi.registerApp(pay.getData().getAppid());

            request.appId = pay.getData().getAppid();
            request.partnerId = pay.getData().getPartnerid();
            request.prepayId = pay.getData().getPrepayid();
            // This fixed package value is what the WeChat pay request expects.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = pay.getData().getNoncestr();
            request.timeStamp = pay.getData().getTimestamp();
            request.sign = pay.getData().getPaySign();

            wxapi.sendReq(request);
        }
    }

    @Override
    public void onPayFailed() {
        ToastUtils.show("支付失败");
    }

    @Override
    public void onOrdersLoaded(OrderList orderList) {
        // Page 1 replaces the list so that a refresh does not duplicate rows; later pages are
        // appended.
        if (pageNum == 1) {
            adapter.getData().clear();
            adapter.addData(orderList.getData().getList());
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(orderList.getData().getList());
            refreshLayout.finishLoadMore();
        }
        // Example: total 23 with pageNum 3 gives 23 <= 30, so load-more is off until page 1 reloads.
        boolean more = orderList.getData().getTotal() > pageNum * 10;
        refreshLayout.setEnableLoadMore(more);
        refreshLayout.setEnableAutoLoadMore(more);
    }

    @Override
    public void onDestroy() {
        // The subscription is null if initData never ran, so the check avoids a crash when the
        // fragment is destroyed early.
        if (busSubscription != null) {
            busSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // This is read before the first load because every request sends orderType.
        orderType = getArguments().getInt(ARG_PARAM1);
        pageNum = 1;
        presenter.loadOrders(pageNum, 10, orderType);
        // Bus type 2 is treated as a payment success. The reload waits 1000 ms, posted on the
        // refresh layout, before requesting page 1 again.
        busSubscription = EventBus.getInstance().toObservable(Bus.class).subscribe(bus -> {
            if (bus.getType() == 2) {
                ToastUtils.show("支付成功");
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        presenter.loadOrders(pageNum, 10, orderType);
                    }
                }, 1000);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }
}
