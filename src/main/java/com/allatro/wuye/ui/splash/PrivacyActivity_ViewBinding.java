/*
 * Binds PrivacyActivity's three views from a root view, routes clicks on the agree button to
 * onViewClicked, and undoes all of it in unbind. Each required-view lookup throws if its id is
 * missing from the layout, so the layout must contain all three.
 */
package com.allatro.wuye.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View btnAgreeView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_bind, "field 'btnAgree'", Button.class);
    // Kept so that unbind can remove the click listener after the activity's field has been
    // cleared.
    btnAgreeView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.clShow = Utils.findRequiredViewAsType(source, R.id.cl_show, "field 'clShow'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnAgree = null;
    target.clShow = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
