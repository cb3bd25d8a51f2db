/*
 * Shows the about screen with the app's version name, and closes it when the return icon is
 * tapped.
 */
package com.allatro.wuye.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.cylenex.architecture.utils.Utils;
import com.allatro.wuye.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * No new-task flag is added, so the context passed in is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // A version name of "1.0.3" is displayed as "v 1.0.3".
        tvVersion.setText("v "+Utils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }



    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
