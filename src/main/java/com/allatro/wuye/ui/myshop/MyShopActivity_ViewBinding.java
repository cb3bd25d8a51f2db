/*
 * Connects MyShopActivity's annotated fields and back-click handler to views in its layout, and
 * undoes this in unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument one looks up the tab layout, the pager and both back controls, failing if any is
 * absent, and routes clicks on both back controls to onViewClicked. The two click views are kept
 * so unbind can detach their listeners.
 */
package com.allatro.wuye.ui.myshop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.allatro.wuye.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  private View vClickBack;

  private View ivBack;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout3, "field 'xTablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager3, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    vClickBack = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopActivity target = this.target;
    // unbind may run only once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.viewPager = null;

    // Listeners are removed so the views stop holding the activity through the anonymous
    // callbacks.
    vClickBack.setOnClickListener(null);
    vClickBack = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
