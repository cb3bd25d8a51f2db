/*
 * Shows the user's coupons in two modes chosen by the intent extras. When both product_id and
 * shop_id are set, tapping a usable coupon posts it on the app EventBus as a Bus2 of type 2 and
 * closes the screen. Otherwise a tap opens the coupon's product detail, or, for a coupon with no
 * product, posts a Bus of type 5 and closes. Loads go through CouponPresenter.loadCoupons, and
 * showCoupons receives each reply; in selection mode it first marks every coupon usable or not,
 * then adds the page. pageNo is shared by the refresh and load-more listeners, showCoupons and
 * onLoadFailed.
 */
package com.allatro.wuye.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.CouponAdapter;
import com.allatro.wuye.bean.Coupons;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.bean.usul.Bus2;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

/*
* 优惠券列表
* */
public class CouponActivity extends BaseMvpActivity<CouponPresenter> implements CouponContract.CouponView {

    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    CouponAdapter adapter;
    /**
     * showCoupons reads this to decide whether a reply replaces the list (page 1) or is appended
     * to it.
     */
    int pageNo = 1;
    /**
     * Each instance's own, set by initData from its intent.
     */
    int shopId = -1;
    /**
     * -1 means the extra was absent, and selection mode needs both this and shopId to differ from
     * -1.
     */
    int productId = -1;


    //shopId productId此两项均不为-1时为选择优惠券模式

    public static void start(Context context, int productId, int shopId) {
        // Passing -1 for either id opens the plain list instead of selection mode.
        Intent starter = new Intent(context, CouponActivity.class);
        starter.putExtra("product_id", productId);
        starter.putExtra("shop_id", shopId);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        adapter = new CouponAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);
        // Refresh and load-more are both switched off, and showCoupons switches load-more off
        // again after each reply. So the two listeners below run only if something re-enables
        // these.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            presenter.loadCoupons(pageNo, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            presenter.loadCoupons(pageNo, 10);
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (shopId != -1 && productId != -1){   //选择优惠券模式
                    // isUse is set in showCoupons, and only selection mode sets it.
                    if (!adapter.getItem(position).isUse()) {

                        ToastUtils.show("该优惠券无法在当前产品使用");
                        return;
                    }

                    Bus2 bus2 = new Bus2();
                    bus2.setType(2);
                    bus2.setcDataBean(adapter.getItem(position));
                    EventBus.getInstance().post(bus2);
                    finish();
                }else{
                    // A coupon with product_id 0 has no detail page to open, so it posts a type 5
                    // Bus and closes instead.
                    if (adapter.getItem(position).getProduct_id() != 0){
                        ServerDetailActivity.start(getContext(), adapter.getItem(position).getProduct_id());
                    }else{
                        Bus bus = new Bus();
                        bus.setType(5);
                        EventBus.getInstance().post(bus);
                        finish();
                    }

                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData() {
        pageNo = 1;
        // Read before the first load so that showCoupons knows the mode when the reply arrives.
        productId = getIntent().getIntExtra("product_id", -1);
        shopId = getIntent().getIntExtra("shop_id", -1);
        presenter.loadCoupons(pageNo, 10);
    }

    @Override
    public void showCoupons(Coupons coupons) {
        if (shopId != -1 && productId != -1) {
            for (Coupons.DataBean cDataBean : coupons.getData()) {
                // Example with shopId 4 and productId 9: merchant 4 with product 2 is usable;
                // merchant 1 with product 9 is usable; merchant 1 with product 2 is not; merchant
                // 0 with product 0 is made usable by the second check whatever the first one
                // decided.
                if (cDataBean.getMerchant_id() == shopId || cDataBean.getProduct_id() == productId) {
                    cDataBean.setUse(true);
                } else {
                    cDataBean.setUse(false);
                }
                if (cDataBean.getMerchant_id() == 0 && cDataBean.getProduct_id() == 0){
                    cDataBean.setUse(true);
                }
            }
        }

        // Page 1 clears the old rows before adding; any later page is appended after them.
        if (pageNo == 1) {
            adapter.getData().clear();
            adapter.addData(coupons.getData());
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(coupons.getData());
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    public void onLoadFailed() {
        // Undoes the load-more increment so the next attempt asks for the same page again; page 1
        // is left unchanged.
        if (pageNo > 1) pageNo--;
        refreshLayout.finishLoadMore();
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
