/*
 * Hosts the PropertyPay screen with three bound text views and a presenter, though every view
 * callback is empty and initData and initView do nothing; the only live behaviour is that the two
 * back controls close the screen.
 */
package com.allatro.wuye.ui.property;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.bean.Pay2;

public class PropertyPayActivity extends BaseMvpActivity<PropertyPresenter> implements PropertyContract.PropertyView {


    @BindView(R.id.tv_pay_one)
    TextView tvPayOne;
    @BindView(R.id.tv_pay_two)
    TextView tvPayTwo;
    @BindView(R.id.tv_pay_three)
    TextView tvPayThree;

    public static void start(Context context) {
        Intent intent = new Intent(context, PropertyPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected PropertyPresenter createPresenter() {
        return new PropertyPresenter();
    }

    @Override
    public void onBillListLoaded(BillList billsBean) {

    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPaySuccess(Pay2 pay) {

    }

    @Override
    public void onError(String err) {

    }

    @OnClick({R.id.v_click_back, R.id.iv_back, R.id.iv_add, R.id.ral_one, R.id.ral_two, R.id.ral_three})
    public void onViewClicked(View view) {
        // Every listed id is routed here, but only v_click_back and iv_back match a case; clicks
        // on iv_add or the three ral views fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
