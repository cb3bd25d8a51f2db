/*
 * Runs the system settings screen: a stored switch, links to the feedback, about and web pages,
 * and an update check. Tapping the update row calls presenter.checkUpdate. Its network reply
 * returns through showUpdate, which either shows a toast saying the app is current or opens the
 * update dialog. The switch state lives in defaultEnabled. It is loaded through SpUtils under the
 * key "isDefault" in initView and written back on each toggle.
 */
package com.allatro.wuye.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.SpUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.RulesBean;
import com.allatro.wuye.bean.VersionBean;
import com.allatro.wuye.ui.web.WebActivity;

public class SysetemSettingsActivity extends BaseMvpActivity<SettingsPresenterImpl> implements SettingsContract.SettingsView {

    @BindView(R.id.iv_default)
    ImageView ivDefault;
    /**
     * initView overwrites this with the stored value, so the initial true only matters before that
     * runs.
     */
    private boolean defaultEnabled = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, SysetemSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Restores the last toggled state, so a switch that was turned off shows ic_close when the
        // screen is reopened.
        defaultEnabled = SpUtils.getInstance().getBoolean("isDefault");
        if (defaultEnabled) {
            //默认选中
            ivDefault.setBackgroundResource(R.drawable.ic_open);
        } else {
            ivDefault.setBackgroundResource(R.drawable.ic_close);
        }

    }

    @Override
    protected SettingsPresenterImpl createPresenter() {
        return new SettingsPresenterImpl();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUpdate(VersionBean versionBean) {
        // The up-to-date case is detected by comparing the reply's title with this fixed message.
        // Any other title is treated as an available update.
        if (versionBean.getData().getTitle().equals("您当前是最新版本")) {
            ToastUtils.show("您当前是最新版本");
            return;
        }

        model.UiConfig uiParams = new model.UiConfig();
        model.UpdateConfig updateParams = new model.UpdateConfig();
        updateParams.setForce(false);
        //自定义弹窗提示最新版本信息
        StringBuffer sb = new StringBuffer();
        // Messages are joined with no separator, so ["Fix A", "Fix B"] becomes "Fix AFix B". A
        // null list gives empty content.
        if (versionBean.getData().getMsgs() != null) {
            for (String msg : versionBean.getData().getMsgs()) {
                sb.append(msg);
            }
        }
        uiParams.setUiType("PLENTIFUL");
        update.UpdateAppUtils.getInstance()
                .uiConfig(uiParams)
                .updateConfig(updateParams)
                .apkUrl(versionBean.getData().getDownload_url())
                .updateTitle(versionBean.getData().getTitle())
                .updateContent(sb.toString())
                .setCancelBtnClickListener(new listener.OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        return false;
                    }
                })
                .setUpdateBtnClickListener(new listener.OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        return false;
                    }
                }).update();
    }

    @Override
    public void showRules(RulesBean rulesDto) {

    }


    @OnClick({R.id.iv_back, R.id.iv_default, R.id.lly_update, R.id.v_click_back, R.id.lly_about, R.id.lly_feedback,
            R.id.lly_xieyi, R.id.lly_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
            case R.id.iv_default:
                defaultEnabled = !defaultEnabled;
                if (defaultEnabled) {
                    //默认选中
                    ivDefault.setBackgroundResource(R.drawable.ic_open);
                } else {
                    ivDefault.setBackgroundResource(R.drawable.ic_close);
                }
                // The value is saved on every tap, so it survives leaving the screen without a
                // separate save step. Example: a stored true shows ic_open, and one tap makes it
                // false, shows ic_close and stores false.
                SpUtils.getInstance().putBoolean("isDefault", defaultEnabled);
                break;
            case R.id.lly_feedback:
                FeedBackActivity.start(getContext());
                break;
            case R.id.lly_update:

                // The result arrives asynchronously through showUpdate, or as a toast from the
                // presenter on failure.
                presenter.checkUpdate();

                break;
            case R.id.lly_about:
                AboutActivity.start(getContext());
                break;
            case R.id.lly_xieyi:
                WebActivity.start(getContext(), "https://app.example/asserts/user-agreement.html", "用户协议");
                break;
            case R.id.lly_yinsi:
                WebActivity.start(getContext(), "https://app.example/asserts/privacy-policy.html", "隐私政策");
                break;
        }
    }

}
