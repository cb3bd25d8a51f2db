/*
 * Shows the logged-in user's name and avatar on the me tab and sends each tap to its screen.
 * onResume asks the presenter to load the user. The answer lands in showUserInfo or showLoggedOut,
 * and both set the static userInfo. onClick reads that field to send a user without a login to
 * LoginActivity first. Because userInfo is static, it outlives this fragment and holds whatever
 * the last load set.
 */
package com.allatro.wuye.ui.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.wuye.R;
import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.ui.coupon.CouponActivity;
import com.allatro.wuye.ui.customer.CustomerActivity;
import com.allatro.wuye.ui.history.HistoryActivity;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.main.me.order.MyOrderActivity;
import com.allatro.wuye.ui.main.me.setting.SettingActivity;
import com.allatro.wuye.ui.myshop.MyShopActivity;
import com.allatro.wuye.ui.settings.SysetemSettingsActivity;
import com.allatro.wuye.utils.ImageLoader;
import com.cylenex.architecture.mvp.BaseMvpFragment;

/**
 * The "me" tab: the logged-in user (userInfo, null when nobody is logged in, read by every screen
 * that needs a user) and the entries to the user's own screens.
 */
public class MeFragment extends BaseMvpFragment<MePresenter> implements MeContract.MeView, View.OnClickListener {

    /**
     * Set only by showUserInfo and showLoggedOut here. Until the first load finishes it is null,
     * so a tap during that time opens the login screen, except on the two open entries.
     */
    public static UserInfo userInfo;

    private ImageView ivAvatar;
    private TextView tvName;

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        View view = getView();
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvName = view.findViewById(R.id.tv_name);
        // Each id must exist in fragment_me, because findViewById returning null makes
        // setOnClickListener throw. These same ids are the cases handled in onClick.
        int[] ids = {R.id.lly_user, R.id.tv_order_wait, R.id.tv_order_serving, R.id.tv_order_pay,
                R.id.tv_order_done, R.id.tv_order_all, R.id.tv_coupon, R.id.tv_history,
                R.id.tv_customer, R.id.tv_my_shop, R.id.tv_system_settings};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Loads again each time the main screen comes back, so a login made meanwhile shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        userInfo = info;
        // info.getData() must not be null; an answer without data would throw here.
        tvName.setText(info.getData().getNickname());
        ImageLoader.loadAvatar(info.getData().getAvatar()).into(ivAvatar);
    }

    @Override
    public void showLoggedOut() {
        userInfo = null;
        // The placeholder text and default avatar replace the previous user's, so no stale name
        // stays after a logout.
        tvName.setText(R.string.me_login);
        ivAvatar.setImageResource(R.drawable.ic_avatar);
    }

    @Override
    public void onClick(View view) {
        // The user's own entries need a login first; system settings and customer service don't.
        if (userInfo == null && view.getId() != R.id.tv_system_settings && view.getId() != R.id.tv_customer) {
            LoginActivity.start(getContext());
            return;
        }
        // Reached only with a logged-in user or for the two open entries. For example, tv_coupon
        // with userInfo null already returned above.
        switch (view.getId()) {
            // The user row opens SettingActivity, which is a different screen from
            // SysetemSettingsActivity below.
            case R.id.lly_user:
                SettingActivity.start(getContext());
                break;
            case R.id.tv_order_wait:
                // Each order entry passes a different int to MyOrderActivity: 0 to 4, in the order
                // wait, serving, pay, done, all.
                MyOrderActivity.start(getContext(), 0);
                break;
            case R.id.tv_order_serving:
                MyOrderActivity.start(getContext(), 1);
                break;
            case R.id.tv_order_pay:
                MyOrderActivity.start(getContext(), 2);
                break;
            case R.id.tv_order_done:
                MyOrderActivity.start(getContext(), 3);
                break;
            case R.id.tv_order_all:
                MyOrderActivity.start(getContext(), 4);
                break;
            case R.id.tv_coupon:
                CouponActivity.start(getContext(), -1, -1);
                break;
            case R.id.tv_history:
                HistoryActivity.start(getContext());
                break;
            case R.id.tv_customer:
                CustomerActivity.start(getContext());
                break;
            case R.id.tv_my_shop:
                MyShopActivity.start(getContext(), 0);
                break;
            case R.id.tv_system_settings:
                SysetemSettingsActivity.start(getContext());
                break;
        }
    }
}
