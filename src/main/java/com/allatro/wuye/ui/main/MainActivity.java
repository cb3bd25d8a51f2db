/*
 * Hosts the four-tab main screen and keeps the login session alive. initView asks for permissions,
 * restores or refreshes the session, and builds a fresh MainTabFragments bound to fl_content
 * before showing tab 0. initData schedules a task on tvHome that reruns the session refresh every
 * ten minutes. The session step also subscribes to the app EventBus, where a Bus of type 5
 * switches to tab 1. onDestroy cancels the pending task and the bus subscription and clears the
 * tab holder. A second back press within two seconds sends the user to the home screen.
 */
package com.allatro.wuye.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.SpUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.cylenex.architecture.utils.Utils;
import com.allatro.wuye.R;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.main.me.MeFragment;

import com.hjq.permissions.XXPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MainActivity extends BaseMvpActivity<TokenRefreshPresenter> implements MainContract.MainView {

    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.lly_home)
    LinearLayout llyHome;
    @BindView(R.id.iv_app)
    ImageView ivApp;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.lly_app)
    LinearLayout llyApp;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.lly_list)
    LinearLayout llyList;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.lly_me)
    LinearLayout llyMe;
    private MainTabFragments tabNavigator;
    /**
     * Replaced on every initUserSession run, which disposes the previous subscription first so
     * only one listener is active at a time.
     */
    Disposable busSubscription;
    // The pending ten-minute refresh, taken off the queue in onDestroy.
    private Runnable refreshTask;


    /**
     * Checks MeFragment.userInfo, not AppSession. When it is null, this shows a toast and opens
     * LoginActivity with the Context from Utils.getContext(), so it can be called statically
     * without an activity at hand.
     */
    public static void requireLogin() {
        if (MeFragment.userInfo == null) {
            ToastUtils.show("请先登录");
            LoginActivity.start(Utils.getContext());
        }
    }


    /**
     * If AppSession already has a user, it only asks the presenter to refresh the token. Otherwise
     * it rebuilds the session from SpUtils: authToken is set from the stored "token" even if that
     * is empty. A User holding both stored tokens is created, and a refresh requested, only when a
     * "refresh_token" is stored; without one, currentUser stays null and no refresh is sent.
     */
    private void initUserSession() {
        if (AppSession.currentUser != null) {
            presenter.refreshToken();
        } else {
            String refreshToken = SpUtils.getInstance().getString("refresh_token");
            String token = SpUtils.getInstance().getString("token");

            AppSession.authToken = token;
            if (!TextUtils.isEmpty(refreshToken)) {
                User currentUser = new User();
                User.DataBean data = new User.DataBean();
                data.setRefresh_token(refreshToken);
                data.setToken(token);
                currentUser.setData(data);
                AppSession.currentUser = currentUser;
                presenter.refreshToken();
            }
        }

        // This method runs again on every ten-minute tick, so the old subscription must be dropped
        // here or each tick would add another listener.
        if (busSubscription != null) {
            busSubscription.dispose();
        }
        busSubscription = EventBus.getInstance().toObservable(Bus.class).subscribe(new Consumer<Bus>() {
            @Override
            public void accept(Bus bus) throws Exception {
                // Type 5 is the only bus event handled here; every other type is ignored.
                switch (bus.getType()) {
                    case 5:
                        selectTab(1);
                        break;
                }
            }
        });
    }

    /**
     * Requests all listed permissions in one call; results arrive asynchronously in the callback
     * below, and initView carries on without waiting.
     */
    private void requestPermissions() {
        XXPermissions.with(this)
                .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_SETTINGS)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(com.hjq.permissions.Permission.Group.CALENDAR)
                .request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> denied, boolean permanently) {
                        // A permanent denial passes the denied list to startPermissionActivity with this activity.
                        // Otherwise only a toast is shown.
                        if (permanently) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(MainActivity.this, denied);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }

                    @Override
                    public void onGranted(List<String> perms, boolean isAll) {
                        // A full grant needs no message; a partial grant only shows a toast.
                        if (isAll) {
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        requestPermissions();
        initUserSession();
        // tabNavigator must exist before any selectTab call, including one coming from a bus
        // event. Each main screen gets its own tabs (one opened after a login sits on another).
        MainTabFragments.clearInstance();
        tabNavigator = MainTabFragments.getInstance(this,
                R.id.fl_content,
                true);
        selectTab(0);
    }

    /**
     * Shows fragment nav, then greys all four icons and labels before highlighting the chosen one.
     * For example, nav 2 ends with only the list icon and label highlighted. A value outside 0 to
     * 3 still goes to showFragment but leaves every tab grey.
     */
    public void selectTab(int nav) {
        tabNavigator.showFragment(nav);
        ivHome.setBackgroundResource(R.drawable.ic_unclick_home);
        ivApp.setBackgroundResource(R.drawable.ic_unclick_app);
        ivList.setBackgroundResource(R.drawable.ic_unclick_list);
        ivMe.setBackgroundResource(R.drawable.ic_unclick_me);

        tvHome.setTextColor(getResources().getColor(R.color.color_999));
        tvApp.setTextColor(getResources().getColor(R.color.color_999));
        tvList.setTextColor(getResources().getColor(R.color.color_999));
        tvMe.setTextColor(getResources().getColor(R.color.color_999));
        switch (nav) {
            case 0:
                ivHome.setBackgroundResource(R.drawable.ic_click_home);
                tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                ivApp.setBackgroundResource(R.drawable.ic_click_app);
                tvApp.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                ivList.setBackgroundResource(R.drawable.ic_click_list);
                tvList.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 3:
                ivMe.setBackgroundResource(R.drawable.ic_click_me);
                tvMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    protected TokenRefreshPresenter createPresenter() {
        presenter = new TokenRefreshPresenter();
        return presenter;
    }

    @Override
    protected void initData() {
        //第一次启动时，延迟10分钟更新，后面每10分钟更新，更新时间
        tvHome.postDelayed(refreshTask = new Runnable() {
            @Override
            public void run() {
                initUserSession();
                initData();
            }
        }, 10 * 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        // The queued refresh and the bus listener are stopped before super.onDestroy, so neither
        // runs against a destroyed activity. The tab holder is cleared so the next MainActivity
        // builds its own.
        tvHome.removeCallbacks(refreshTask);
        if (busSubscription != null) {
            busSubscription.dispose();
        }
        MainTabFragments.clearInstance();
        super.onDestroy();
    }

    /**
     * Time of the last back press that did not leave the app. Starting at 0 means the first press
     * is always just recorded.
     */
    private long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is consumed and does nothing.
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                // 两秒内连按两次返回键回到桌面
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Press at t = 1000 ms: the gap from 0 is over 2000, so only the time is
                    // stored. A second press at t = 2500 ms is within 2000 ms of that, so the home
                    // screen opens. lastBackTime is not updated on that path. Either way the press
                    // is consumed, so the activity is never finished by back.
                    if (System.currentTimeMillis() - lastBackTime > 2000) {
                        lastBackTime = System.currentTimeMillis();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lly_home, R.id.lly_app, R.id.lly_list, R.id.lly_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_home:
                selectTab(0);
                break;
            case R.id.lly_app:
                selectTab(1);
                break;
            case R.id.lly_list:
                selectTab(2);
                break;
            case R.id.lly_me:
                selectTab(3);
                break;
        }
    }


}
