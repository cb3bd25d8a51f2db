/*
 * Opens a screen that inflates its layout and creates a PayPropertyPresenter, launched through
 * start from any context; initData and initView do nothing, so no data is requested and no views
 * are bound.
 */
package com.allatro.wuye.ui.order.property;

import android.content.Context;
import android.content.Intent;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;

public class PayPropertyOrderActivity extends BaseMvpActivity<PayPropertyPresenter> implements PayPropertyContract.PayPropertyView {


    public static void start(Context context) {
        Intent intent = new Intent(context, PayPropertyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PayPropertyPresenter createPresenter() {
        return new PayPropertyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_property_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


}
