/*
 * Drives the login screen, which offers phone plus SMS code, or WeChat, where the login code comes
 * in as a Bus event. User actions reach onViewClicked, which calls the presenter. The presenter
 * answers through the LoginView callbacks. These store or reread the token in SpUtils and
 * AppSession, then open MainActivity or BindActivity and close this screen. A 60-second countdown
 * on the get-code label is held in countdownDisposable, so a failed send or onDestroy can stop it.
 * The agreement line is built from spans that open web pages, and permissions are requested when
 * data is initialised.
 */
package com.allatro.wuye.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.SpUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.RulesBean;
import com.allatro.wuye.bean.ThirdUser;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.ui.login.bind.BindActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.web.WebActivity;

import com.hjq.permissions.XXPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;

    /**
     * Countdown subscription from startCountdown; kept so showCodeSendFailed and onDestroy can
     * cancel it part way.
     */
    private Disposable countdownDisposable;
    /**
     * EventBus subscription made in initData and disposed in onDestroy.
     */
    Disposable busSubscription;

    public static void start(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        requestPermissions();
        // Listens for Bus events for the life of the screen. Only type 1 acts: its code goes to
        // the presenter as a WeChat login, with every other field empty.
        busSubscription = EventBus.getInstance()
                .toObservable(Bus.class)
                .subscribe(bus -> {
                    if (bus.getType() == 1) {
                        presenter.loginWithThirdParty("", "", bus.getCode(), "", "wechat");
                    }
                });
    }

    @Override
    protected void initView() {
        // 原始文本
        String text = "登录即同意 用户协议 和 隐私政策 ";

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(text);

        // 定义自定义 ClickableSpan
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // getContext() comes from the base activity; the page opens with the given title.
                WebActivity.start(getContext(), "https://app.example/asserts/user-agreement.html", "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary)); // 设置文字颜色
                ds.setUnderlineText(false); // 去除下划线
            }
        };

        // 定义自定义 ClickableSpan
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(getContext(), "https://app.example/asserts/privacy-policy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary)); // 设置文字颜色
                ds.setUnderlineText(false); // 去除下划线
            }
        };

        // 设置 ClickableSpan 到相应的文本范围
        spannableString.setSpan(userAgreementClick, 6, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // End indices are exclusive. In the text, 用户协议 sits at 6 to 9 and 隐私政策 at 13 to 16, so
        // 6..11 and 13..18 also take the space after each word. The user agreement span is set
        // just above with the same range.
        spannableString.setSpan(privacyPolicyClick, 13, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each range needs its own ForegroundColorSpan object, because setting one span object a
        // second time only moves it to the new range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_60a1bd));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_60a1bd));

        // 设置颜色到相应的文本范围
        spannableString.setSpan(colorSpan1, 6, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan2, 13, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 将 SpannableString 设置到 TextView 中
        tvInfo.setText(spannableString);

        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the two links would not open.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows the get-code label only while the phone field holds at least one character, and
        // hides it again when the field is cleared.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored so the visibility choice below reads the current length.
                phoneLength = s.length();
                if (phoneLength >= 1) {
                    tvGetCode.setVisibility(View.VISIBLE);
                } else {
                    tvGetCode.setVisibility(View.GONE);
                }
            }
        });

        // Switches the login button between the normal and the 70-alpha backgrounds by whether a
        // code is typed. The button stays clickable either way.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeLength = s.length();
                if (codeLength >= 1) {
                    btnLogin.setBackgroundResource(R.drawable.bg_splash_dialog_btn);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.bg_splash_dialog_btn_70aplha);
                }
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_get_code, R.id.btn_login, R.id.iv_wechat, R.id.iv_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_code:
                // getValidPhone shows a toast and returns empty on bad input, so the code request
                // and the countdown start only for an 11-character number. On valid input it runs
                // twice, and both calls return the same text.
                if (!TextUtils.isEmpty(getValidPhone())) {
                    presenter.sendVerifyCode(getValidPhone());

                    startCountdown();
                }
                break;
            case R.id.btn_login:
                // Sends the raw field texts with no local check. The result comes back as
                // onLoginCompleted or showLoginFailed.
                presenter.loginWithPhone(etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.iv_wechat:
                PlatformConfig.setWeixin("", "");

                // Asks WeChat for an authorization using the wx_app_id resource. Nothing in this
                // method reads the reply; login goes on only when a type 1 Bus event reaches
                // initData's subscription.
                IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
                api.registerApp(getString(R.string.wx_app_id));
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        presenter = new LoginPresenter();
        return presenter;
    }

    /**
     * Returns the phone text only if it is exactly 11 characters. Otherwise it shows one of two
     * toasts (empty or wrong length) and returns empty. Length is the only check, so any 11
     * characters pass.
     */
    private String getValidPhone() {
        String etText = etPhone.getText().toString();
        if (TextUtils.isEmpty(etText)) {
            ToastUtils.show("请输入手机号");
            return "";
        } else if (etText.length() != 11) {
            ToastUtils.show("请输入正确手机号");
            return "";
        }

        return etText;
    }

    private void startCountdown() {
        // interval(0, 1s).take(61).map(60 - n) emits 60, 59, … 0: the first value at once, the
        // last at 60 s, then onComplete. doOnSubscribe disables and greys the label before the
        // first tick. The last observeOn delivers every callback on the main thread, where the
        // views may be changed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setBackgroundColor(getResources().getColor(R.color.c_d1d1d1));
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Kept so the count can be cut short from outside this observer.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick disables the label again and shows grey text on white,
                        // replacing the grey background set at subscribe.
                        tvGetCode.setText(aLong + "秒");
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_999));
                        tvGetCode.setBackgroundColor(getResources().getColor(R.color.white));
                        tvGetCode.setEnabled(false);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the 0 tick. showCodeSendFailed performs the same restore when
                        // the count is stopped early.
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(getResources().getColor(R.color.c_60a1bd));
                        tvGetCode.setText("获取验证码");
                    }
                });
    }


    @Override
    public void showAgreement(RulesBean rulesBean) {
        // Opens the agreement page at the URL carried in the response.
        WebActivity.start(this, rulesBean.getResult().getUrl(), "协议");
    }

    @Override
    public void showCodeSendFailed() {
        ToastUtils.show("验证码发送失败");
        // Disposing stops the ticks and onComplete never runs, so the label is restored by hand
        // below.
        if (countdownDisposable != null)
            countdownDisposable.dispose();
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.c_60a1bd));
        tvGetCode.setText("获取验证码");
    }

    @Override
    public void showAgreementInfoFailed() {
        ToastUtils.show("获取协议信息失败");
    }

    @Override
    public void restoreSavedToken(String type) {
        // Called when third-party login fails. It reloads whatever token was last saved and leaves
        // the screen open; type is not read.
        AppSession.authToken = SpUtils.getInstance().getString("token");
    }

    @Override
    public void onThirdUserLoaded(ThirdUser user, String type) {
        // Without token_info the flow goes to BindActivity with 1 and the response's cache_key.
        // Otherwise the tokens are saved and the app moves on to MainActivity. Either way this
        // screen closes.
        if (user.getData().getToken_info() == null) {
            BindActivity.start(getContext(), 1, user.getData().getCache_key(), "");
            finish();
        } else {
            // Both tokens go to SpUtils first, and authToken is read back from there, so the
            // stored value and the session value match.
            SpUtils.getInstance().putString("token", user.getData().getToken_info().getToken());
            SpUtils.getInstance().putString("refresh_token", user.getData().getToken_info().getRefresh_token());
            AppSession.authToken = SpUtils.getInstance().getString("token");
            // No user of the last session: MainActivity builds this one from the stored tokens.
            AppSession.currentUser = null;
            MainActivity.start(getContext());
            finish();
        }
    }

    @Override
    public void onLoginCompleted() {
        // The presenter saves the token to SpUtils before calling this, so it is read back here.
        // An empty token shows a toast and keeps the user on this screen.
        AppSession.authToken = SpUtils.getInstance().getString("token");
        if (TextUtils.isEmpty(AppSession.authToken)) {
            ToastUtils.show("token为空，无法登录");
        } else {
            MainActivity.start(getContext());
            finish();
        }
    }

    @Override
    public void showLoginFailed() {
        ToastUtils.show("登录失败");
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are released before super.onDestroy, so no countdown tick or Bus
        // event touches views of a destroyed screen.
        if (countdownDisposable != null)
            countdownDisposable.dispose();

        if (busSubscription != null) {
            busSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Last lengths seen by the two text watchers; written and read only inside them.
     */
    private int phoneLength;

    private int codeLength;

    private void requestPermissions() {
        // Requests every listed permission in one call; the results arrive in the callback below.
        XXPermissions.with(this)
                .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.READ_PHONE_STATE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_SETTINGS")
                .permission("android.permission.CALL_PHONE")
                .permission(com.hjq.permissions.Permission.Group.CALENDAR)
                .request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> list, boolean quick) {
                        // The true branch is treated as a permanent denial, which the toast
                        // reports before the settings screen opens for the denied list.
                        if (quick) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 永久拒绝时交给权限库引导用户手动授权
                            XXPermissions.startPermissionActivity(LoginActivity.this, list);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }

                    @Override
                    public void onGranted(List<String> list, boolean quick) {

                    }
                });
    }
}
