/*
 * Connects ConfirmSubscribePopupWindow's @BindView fields to views in its inflated layout, and
 * clears them again. ButterKnife.bind finds this class for the popup, and the constructor fills
 * all twelve fields from source. unbind sets the fields back to null so the popup no longer holds
 * the views.
 */
package com.allatro.wuye.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class ConfirmSubscribePopupWindow_ViewBinding implements Unbinder {
  private ConfirmSubscribePopupWindow target;

  @UiThread
  public ConfirmSubscribePopupWindow_ViewBinding(ConfirmSubscribePopupWindow target, View source) {
    this.target = target;

    // vClick uses the untyped lookup, so any View class fits. The other lookups also check the
    // named class. Every lookup throws when its id is missing from source, naming the field in the
    // message.
    target.vClick = Utils.findRequiredView(source, R.id.v_click, "field 'vClick'");
    target.tv_unuse = Utils.findRequiredViewAsType(source, R.id.tv_unuse, "field 'tv_unuse'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The field is typed ConstraintLayout, so the element with id cl_view must be one, or the
    // class check throws.
    target.clView = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'clView'", ConstraintLayout.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmSubscribePopupWindow target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vClick = null;
    target.tv_unuse = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.clView = null;
    target.tvGg = null;
    target.tvTime = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.tvSubscribe = null;
    target.btnLogin = null;
  }
}
