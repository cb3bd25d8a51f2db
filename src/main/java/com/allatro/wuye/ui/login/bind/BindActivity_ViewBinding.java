/*
 * Connects BindActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * routes clicks on the return, get-code and bind views to onViewClicked through debouncing
 * listeners. unbind reverses all of this and may run only once.
 */
package com.allatro.wuye.ui.login.bind;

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

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View returnView;

  private View getCodeView;

  private View bindView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so a
    // renamed view shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    returnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so rapid double taps do not send two code requests or two binds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity bindingTarget = target;
    // target is cleared on the first call, so a second unbind throws instead of touching views
    // that were already released.
    if (bindingTarget == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bindingTarget.ivReturn = null;
    bindingTarget.etPhone = null;
    bindingTarget.etCode = null;
    bindingTarget.tvGetCode = null;
    bindingTarget.btnBind = null;

    // The click listeners are removed as well as the fields, so the views no longer hold
    // references back to the activity.
    returnView.setOnClickListener(null);
    returnView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
