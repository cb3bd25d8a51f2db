/*
 * Shows a feedback text field with a return icon and a right-hand button. Both buttons close the
 * screen, and the right one shows a toast first.
 */
package com.allatro.wuye.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Starts the screen with a plain intent and no new-task flag, so an Activity context is
     * expected.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }




    /**
     * One handler serves both views. The switch on the clicked view's id picks the branch, and any
     * other id does nothing.
     */
    @OnClick({R.id.iv_return, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right_btn:
                ToastUtils.show("反馈");
                finish();
                break;
        }
    }
}
