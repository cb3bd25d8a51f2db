/*
 * Shows one order's details from a Parcelable order passed in the launch intent. It fills the text
 * views with labelled fields and loads the product picture. The action buttons are hidden, so back
 * is the only action on the screen.
 */
package com.allatro.wuye.ui.main.me.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.OrderList;
import com.allatro.wuye.utils.ImageLoader;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.iv_pic)
    RoundImageView ivPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tv_server_time)
    TextView tvServerTime;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_reduce_price)
    TextView tvReducePrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    OrderList.DataBean.ListBean order;
    /**
     * The whole order bean is passed through the intent, so the detail screen needs no reload; the
     * bean must be Parcelable for putExtra.
     */
    public static void start(Context context, OrderList.DataBean.ListBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Expects the extra set by start; every line below reads from this order.
        order = getIntent().getParcelableExtra("bean");
        tvAddress.setText("服务地址:" + order.getAddress());
        tvId.setText("订单编号:" + order.getOrder_sn());
        tvTime.setText("交易时间:" + order.getCreated_at());
        ImageLoader.load(order.getProduct_pic()).into(ivPic);
        tvShopName.setText(order.getMerchant_name());
        tvStatus.setText(order.getStatus_txt());
        tvGoodsName.setText(order.getProduct_name());
        // The name and the description both show the product name.
        tvGoodsDesc.setText(order.getProduct_name());
        tvServerTime.setText("服务时间：" + order.getService_time());
        tvGoodsPrice.setText("￥" + order.getPrice_first());
        // The total and the amount paid both come from getPay_price, while the discount line shows
        // getCost_price.
        tvAllPrice.setText("总价￥" + order.getPay_price());
        tvReducePrice.setText("优惠￥" + order.getCost_price());
        tvRealPrice.setText("实付款￥" + order.getPay_price());
    }

    @Override
    protected void initView() {
        // Both buttons are hidden here, so this screen offers no order actions.
        tvLeftBtn.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @OnClick({R.id.iv_back, R.id.v_click_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
        }
    }
}
