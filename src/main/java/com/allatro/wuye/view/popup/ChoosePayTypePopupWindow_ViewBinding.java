/*
 * Connects ChoosePayTypePopupWindow's @BindView fields to views in its inflated layout, and clears
 * them again. ButterKnife.bind finds this class from the target's class name. The constructor
 * looks up each id in source and stores the view in the matching field, and unbind sets those
 * fields and the target reference back to null.
 */
package com.allatro.wuye.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class ChoosePayTypePopupWindow_ViewBinding implements Unbinder {
  private ChoosePayTypePopupWindow target;

  @UiThread
  public ChoosePayTypePopupWindow_ViewBinding(ChoosePayTypePopupWindow target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, naming the field in the message. The
    // typed lookups also throw when the view has another class, so the layout must contain all
    // seven ids.
    target.ivX = Utils.findRequiredViewAsType(source, R.id.iv_x, "field 'ivX'", ImageView.class);
    target.vClick = Utils.findRequiredView(source, R.id.v_click, "field 'vClick'");
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.ralWechat = Utils.findRequiredViewAsType(source, R.id.ral_wechat, "field 'ralWechat'", RelativeLayout.class);
    target.ivAlibabaStatus = Utils.findRequiredViewAsType(source, R.id.iv_alibaba_status, "field 'ivAlibabaStatus'", ImageView.class);
    target.ralAlibaba = Utils.findRequiredViewAsType(source, R.id.ral_alibaba, "field 'ralAlibaba'", RelativeLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayTypePopupWindow target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivX = null;
    target.vClick = null;
    target.ivWechatStatus = null;
    target.ralWechat = null;
    target.ivAlibabaStatus = null;
    target.ralAlibaba = null;
    target.btnLogin = null;
  }
}
