/*
 * Shows the signed-in user's bills in a paged list, lets the user pick one bill and a payment
 * method, and starts the payment. Bill pages are requested through PropertyPresenter.loadBills and
 * come back in onBillListLoaded or onError. pageNo is shared by the refresh, load-more and
 * fee-type handlers, and it decides whether a result replaces the list or extends it. Tapping a
 * row stores selectedBillId and shows its total, and the pay button opens the pay-type popup. The
 * chosen type is kept in payType so that onPaySuccess, called after presenter.payOrder, knows
 * whether to start WeChat payment.
 */
package com.allatro.wuye.ui.property2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.PropertyPayAdapter;
import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.bean.Pay2;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.ui.bind.BindHouseActivity;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.ui.property.PropertyContract;
import com.allatro.wuye.ui.property.PropertyPresenter;
import com.allatro.wuye.ui.record.PayRecordActivity;
import com.allatro.wuye.view.popup.ChoosePayTypePopupWindow;
import com.allatro.wuye.view.popup.FeeTypePopup;

import io.reactivex.disposables.Disposable;

public class PropertyPayActivity2 extends BaseMvpActivity<PropertyPresenter> implements PropertyContract.PropertyView {


    /**
     * Sent as the category argument of every loadBills call.
     */
    private int categoryId = -1;
    /**
     * Last page requested: loadData, refresh and a fee-type change set it to 1, load-more raises
     * it, and onError lowers it again after a failed load-more.
     */
    private int pageNo = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;

    @BindView(R.id.tv_price)
    TextView tvPrice;


    PropertyPayAdapter billAdapter;

    /**
     * Bill id sent to payOrder; it stays -1 until a row is tapped.
     */
    private int selectedBillId = -1;
    /**
     * Fee-standard filter passed to loadBills; it is empty until a fee type is picked in
     * feeTypePopup.
     */
    private String feeStandard = "";
    FeeTypePopup feeTypePopup;
    ChoosePayTypePopupWindow payTypePopup;

    // 3 为微信支付，其他为支付宝
    int payType = 3;

    /**
     * Held so that onDestroy can dispose the Bus subscription made in loadData.
     */
    Disposable busSubscription;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PropertyPayActivity2.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_pay2;
    }

    @Override
    protected void loadData() {
        pageNo = 1;
        // Without a logged-in user nothing is loaded. The screen prompts for login, opens the
        // login screen and closes, returning before the pay popup and the Bus subscription are
        // created.
        if (MeFragment.userInfo == null) {
            ToastUtils.show("请先登录");
            LoginActivity.start(getContext());
            finish();
            return;
        }
        presenter.loadBills(1, 10, MeFragment.userInfo.getData().getId(), categoryId, feeStandard);

        // Choosing a method places the order for selectedBillId at once. Type 3 maps to the
        // weixinapppay channel and any other value to alipay, and payType is kept for
        // onPaySuccess.
        payTypePopup = new ChoosePayTypePopupWindow(getContext(), new ChoosePayTypePopupWindow.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int type) {
                payType = type;
                if (payType == 3) {
                    presenter.payOrder(selectedBillId, "weixinapppay");
                } else {
                    presenter.payOrder(selectedBillId, "alipay");
                }
            }
        });

        busSubscription = EventBus.getInstance()
                .toObservable(Bus.class)
                .subscribe(bus -> {
                    // Only Bus events of type 2 show the payment-success toast; other types are
                    // ignored here.
                    if (bus.getType() == 2) {
                        ToastUtils.show("缴费成功");
                    }
                });
    }

    @Override
    protected void initView() {

        billAdapter = new PropertyPayAdapter();
        // The selection is kept on the adapter's companion object, which is shared by every
        // PropertyPayAdapter rather than owned by this one, so it is cleared before the new
        // adapter is used.
        PropertyPayAdapter.Companion.setSelectedId(-1);
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(billAdapter);


        // Picking a fee type restarts at page 1 so that onBillListLoaded replaces the list. Index
        // -1 selects the house fee standard, and any other index selects the parking-space
        // standard.
        feeTypePopup = new FeeTypePopup(getContext(), index -> {
            pageNo = 1;
            feeStandard = index == -1 ? "房屋收费标准" : "车位收费标准";
            presenter.loadBills(pageNo, 10, MeFragment.userInfo.getData().getId(), categoryId, feeStandard);
        });

        refreshLayout.setEnableRefresh(true);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            presenter.loadBills(1, 10, MeFragment.userInfo.getData().getId(), categoryId, feeStandard);
        });
        // The page number is raised before the request so that onBillListLoaded sees a value other
        // than 1 and appends the results.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNo++;
            presenter.loadBills(pageNo, 10, MeFragment.userInfo.getData().getId(), categoryId, feeStandard);
        });


        // Every row is rebound after the shared selected id changes, because both the newly tapped
        // row and the previously selected row change their look.
        billAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedBillId = billAdapter.getData().get(position).getId();
            tvPrice.setText(billAdapter.getData().get(position).getTotal_price() + "");

            PropertyPayAdapter.Companion.setSelectedId(selectedBillId);
            billAdapter.notifyDataSetChanged();
        });


    }

    @Override
    protected PropertyPresenter createPresenter() {
        return new PropertyPresenter();
    }

    @Override
    public void onError(String msg) {
        // This undoes the increment from load-more so that the next pull asks for the same page
        // again; for example, a failed request for page 3 puts pageNo back to 2. Both finish calls
        // stop whichever indicator is running.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // This server message sends the user to bind a house and also calls
        // MainActivity.requireLogin.
        if ("未绑定业主".equals(msg)) {
            BindHouseActivity.start(getContext());
            MainActivity.requireLogin();
        }

    }

    @Override
    public void onPaySuccess(Pay2 info) {
        // Only WeChat is handled here; every request field except the package value is copied from
        // the server's payment_info.
        if (payType == 3) {
            final PayReq req = new PayReq();
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), null);
            // The app id from the response is registered with the SDK before sendReq uses it.
            iwxapi.registerApp(info.getData().getPayment_info().getAppid());
            req.appId = info.getData().getPayment_info().getAppid();
            req.partnerId = info.getData().getPayment_info().getPartnerid();
            // The package field is a constant and is not taken from the response.
            req.packageValue = "Sign=WXPay";
            req.prepayId = info.getData().getPayment_info().getPrepayid();
            req.nonceStr = info.getData().getPayment_info().getNoncestr();
            req.timeStamp = info.getData().getPayment_info().getTimestamp();
            req.sign = info.getData().getPayment_info().getPaySign();
            iwxapi.sendReq(req);
        }

    }

    @Override
    public void onPayFailed() {
        ToastUtils.show("下单失败");
    }

    @Override
    public void onBillListLoaded(BillList billList) {
        // Page 1 replaces the adapter's data and ends the refresh indicator; later pages append
        // and end the load-more indicator.
        if (pageNo == 1) {
            billAdapter.getData().clear();
            billAdapter.addData(billList.getData().getList());
            refreshLayout.finishRefresh();
        } else {
            billAdapter.addData(billList.getData().getList());
            refreshLayout.finishLoadMore();

        }
        // Example: with a total of 25, page 2 gives 20 < 25 and paging goes on, while page 3 gives
        // 30 >= 25 and paging stops until page 1 is loaded again (refresh or fee type).
        refreshLayout.setEnableLoadMore(billList.getData().getTotal() > pageNo * 10);
        refreshLayout.setEnableAutoLoadMore(billList.getData().getTotal() > pageNo * 10);
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy so that Bus events no longer reach
        // this activity.
        if (busSubscription != null) {
            busSubscription.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.lly_type, R.id.v_click_back, R.id.iv_back,
            R.id.iv_add, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The pay button only opens the method popup; the order is placed when a method is
            // chosen there.
            case R.id.btn_login:
                payTypePopup.show(view);
                break;
            case R.id.iv_add:
                PayRecordActivity.start(getContext());
                break;
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly_type:
                // The fee-type popup drops down anchored to the list.
                feeTypePopup.showAsDropDown(rcyData);
                break;
        }
    }

}
