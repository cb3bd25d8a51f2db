/*
 * Connects MainActivity's annotated fields and tab click handler to the views in its layout. For
 * each of the four tabs (home, app, list, me), the constructor assigns the icon and label fields.
 * It also assigns the tab's container and gives that container a debouncing click listener that
 * calls onViewClicked. It keeps each container so unbind can detach its listener. unbind nulls
 * every field and listener and may run only once.
 */
package com.allatro.wuye.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeView;

  private View appView;

  private View listView;

  private View meView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the activity's window decor view, so setContentView must already have
    // happened.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts, and fails with the given description if the
    // id is missing or has the wrong type.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // The container is looked up separately from the cast because it is needed both as the field
    // and as the click source stored in homeView.
    view = Utils.findRequiredView(source, R.id.lly_home, "field 'llyHome' and method 'onViewClicked'");
    target.llyHome = Utils.castView(view, R.id.lly_home, "field 'llyHome'", LinearLayout.class);
    homeView = view;
    // Debouncing drops a repeat tap that arrives before the previous click is handled, so
    // selectTab is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_app, "field 'llyApp' and method 'onViewClicked'");
    target.llyApp = Utils.castView(view, R.id.lly_app, "field 'llyApp'", LinearLayout.class);
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ImageView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_list, "field 'llyList' and method 'onViewClicked'");
    target.llyList = Utils.castView(view, R.id.lly_list, "field 'llyList'", LinearLayout.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_me, "field 'llyMe' and method 'onViewClicked'");
    target.llyMe = Utils.castView(view, R.id.lly_me, "field 'llyMe'", LinearLayout.class);
    meView = view;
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
    MainActivity bindingTarget = target;
    // target is nulled on the first call, so calling unbind again throws instead of clearing
    // fields twice.
    if (bindingTarget == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bindingTarget.ivHome = null;
    bindingTarget.tvHome = null;
    bindingTarget.llyHome = null;
    bindingTarget.ivApp = null;
    bindingTarget.tvApp = null;
    bindingTarget.llyApp = null;
    bindingTarget.ivList = null;
    bindingTarget.tvList = null;
    bindingTarget.llyList = null;
    bindingTarget.ivMe = null;
    bindingTarget.tvMe = null;
    bindingTarget.llyMe = null;

    // Detaching the listeners stops the stored container views from calling back into the activity
    // after unbinding.
    homeView.setOnClickListener(null);
    homeView = null;
    appView.setOnClickListener(null);
    appView = null;
    listView.setOnClickListener(null);
    listView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
