/*
 * Connects LoginActivity's annotated fields to the views of its layout and sends clicks on five of
 * them to onViewClicked. The constructor looks up each id under source, failing with the quoted
 * description if a view is missing or has the wrong type. It keeps each clickable view so unbind
 * can remove its listener. unbind clears the target's fields and listeners and may run only once.
 */
package com.allatro.wuye.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Clickable views kept here so unbind can detach their listeners after the target's fields are
     * cleared.
     */
    private View viewIvReturn;
    private View viewTvGetCode;
    private View viewBtnLogin;
    private View viewIvWechat;
    private View viewIvAlipay;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Views that also get a click listener are found first as plain Views and then cast. The
        // untyped reference serves the listener and the saved field, and the cast one goes to the
        // target.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils
                .castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        viewIvReturn = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
                EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'",
                EditText.class);
        view = Utils
                .findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils
                .castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'",
                TextView.class);
        view = Utils
                .findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils
                .castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        viewIvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
        target.ivAlipay = Utils
                .castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        viewIvAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, so a later call finds null and throws.
        LoginActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.tvInfo = null;
        target.ivWechat = null;
        target.ivAlipay = null;

        // Listeners are removed through the saved views, since the target's fields are already
        // null at this point.
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewIvWechat.setOnClickListener(null);
        viewIvWechat = null;
        viewIvAlipay.setOnClickListener(null);
        viewIvAlipay = null;
    }
}
