/*
 * Opens a screen that only inflates its layout and creates a PayParkPresenter; start launches it
 * from any context, and initData and initView do nothing, so no data is loaded and no views are
 * bound.
 */
package com.allatro.wuye.ui.order.park;

import android.content.Context;
import android.content.Intent;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;

public class PayParkOrderActivity extends BaseMvpActivity<PayParkPresenter> implements PayParkContract.PayParkView {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, PayParkOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PayParkPresenter createPresenter() {
        return new PayParkPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_park_order;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView() {

    }
}
