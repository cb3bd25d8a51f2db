/*
 * Lets the user tie a phone number to the login identified by the "opid" extra, using an SMS
 * verification code. Tapping the get-code text validates the phone, asks BindPresenterImpl to send
 * a code and starts a 60-second on-screen countdown. If the send fails, the presenter calls back
 * onCodeSendFailed, which stops the countdown. Tapping bind sends opid, phone and the typed code.
 * On success the returned tokens are stored in SpUtils and in BaseConstants.AppSession, and
 * MainActivity replaces this screen; on failure only a toast is shown.
 */
package com.allatro.wuye.ui.login.bind;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.SpUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.base.BaseConstants;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindActivity extends BaseMvpActivity<BindPresenterImpl> implements BindContract.BindPhoneView {

    /**
     * Null until the first countdown subscribes. Each new countdown overwrites it, so only the
     * most recent countdown can be disposed from here.
     */
    private Disposable countdownDisposable;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_bind)
    Button btnBind;
    int type = 0;
    /**
     * Read from the intent in initData and passed to presenter.bind, which sends it as
     * "cache_key". It is null when the extra is absent, because getStringExtra returns null then.
     */
    String opid = "";
    private int phoneLength;
    private int codeLength;

    // 获取验证码按钮60秒倒计时
    private void startCountdown() {
        // interval(0, 1s) emits 0, 1, 2, … starting immediately, and take(61) stops after the
        // value 60. Mapping each value to 60 - n shows 60, 59, …, 0, so the label reads "60秒" down
        // to "0秒" over about a minute before onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return 60 - aLong;
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs at subscription, before any value arrives, so the text is disabled and
                // greyed the moment the request is sent.
                tvGetCode.setEnabled(false);
                tvGetCode.setBackgroundColor(getResources().getColor(R.color.c_d1d1d1));
            }
        }).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onCodeSendFailed and onDestroy can stop the countdown early.
                countdownDisposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                // The last observeOn delivers this on the Android main thread, which is what
                // allows the view to be updated here.
                tvGetCode.setText(aLong + "秒");
                tvGetCode.setTextColor(getResources().getColor(R.color.color_999));
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Runs once, after the "0秒" tick, and makes the text tappable again for another
                // request.
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.c_6aaef9));
                tvGetCode.setText("获取验证码");
            }
        });
    }

    /**
     * Returns the phone text if it is exactly 11 characters, and otherwise shows a toast and
     * returns "". Callers treat "" as the signal to stop. For example, a 10-character entry shows
     * "请输入正确手机号" and returns "". An empty field shows "请输入手机号" instead.
     */
    private String getValidPhone() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return "";
        } else if (phone.length() != 11) {
            ToastUtils.show("请输入正确手机号");
            return "";
        }
        return phone;
    }

    /**
     * initData reads "type" and "opid". With no "type" extra, type defaults to 1.
     */
    public static void start(Context context, int type, String opid, String phone) {
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("opid", opid);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        // Stays null when the caller did not put an "opid" extra.
        opid = getIntent().getStringExtra("opid");
    }

    @Override
    protected void initView() {
        // Shows the get-code text once the phone field holds at least one character and removes it
        // from the layout (GONE) when the field is empty again.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneLength = editable.length();
                if (phoneLength >= 1) {
                    tvGetCode.setVisibility(View.VISIBLE);
                } else {
                    tvGetCode.setVisibility(View.GONE);
                }
            }
        });
        // Swaps the bind button's background depending on whether any code has been typed. Only
        // the background changes here; the button stays clickable either way.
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
                    btnBind.setBackgroundResource(R.drawable.bg_send);
                } else {
                    btnBind.setBackgroundResource(R.drawable.bg_splash_dialog_btn_70aplha);
                }
            }
        });
    }

    @Override
    protected BindPresenterImpl createPresenter() {
        presenter = new BindPresenterImpl();
        return presenter;
    }

    @Override
    public void onBindSuccess(User user) {
        // Stored as after a phone login: both tokens, then read back, so storage and session hold
        // the same value.
        BaseConstants.AppSession.currentUser = user;
        SpUtils.getInstance().putString("token", user.getData().getToken());
        SpUtils.getInstance().putString("refresh_token", user.getData().getRefresh_token());
        BaseConstants.AppSession.authToken = SpUtils.getInstance().getString("token");
        // Finishing after starting MainActivity keeps this screen off the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBindFailed() {
        ToastUtils.show("绑定失败");
    }

    @Override
    public void onCodeSendFailed() {
        // Null if no countdown was ever started, hence the check. Disposing a countdown that has
        // already completed has no effect.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.c_6aaef9));
        tvGetCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Stops the timer first, so no tick or completion tries to update tvGetCode after the
        // activity is torn down.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_return, R.id.tv_get_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_code:
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply. A failed send cancels it through onCodeSendFailed.
                if (!TextUtils.isEmpty(getValidPhone())) {
                    presenter.sendCode(getValidPhone());
                    startCountdown();
                }
                break;
            case R.id.btn_bind:
                // Only the phone is checked before sending; the code field's text is passed
                // exactly as typed, even when it is empty.
                if (!TextUtils.isEmpty(getValidPhone())) {
                    presenter.bind(1, opid, getValidPhone(), etCode.getText().toString());
                }
                break;
        }
    }
}
