/*
 * Connects ServerDetailActivity's fields and click handler to the views in its layout, using the
 * ButterKnife internals. The constructor looks up each required view by id, assigns it to the
 * activity's field and gives lly_go, btn_login, v_click_back and iv_back debounced listeners that
 * all call onViewClicked. It keeps those four views so that unbind can clear their listeners.
 * unbind nulls the fields, and it may be called only once.
 */
package com.allatro.wuye.ui.server.detail;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class ServerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null marks the bindings as cleared.
   */
  private ServerDetailActivity activity;

  private View goView;
  private View loginView;
  private View backClickView;
  private View backView;

  @UiThread
  public ServerDetailActivity_ViewBinding(ServerDetailActivity activity) {
    // With this constructor, lookups start at the window's decor view, so they search the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ServerDetailActivity_ViewBinding(ServerDetailActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the string names
    // the field in that error.
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rlTemp'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lly_go, "field 'llyGo' and method 'onViewClicked'");
    target.llyGo = Utils.castView(view, R.id.lly_go, "field 'llyGo'", RelativeLayout.class);
    goView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // build two confirm popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is only an anchor for showing popups, so no click listener is set.
    target.view_unuse = Utils.findRequiredView(source, R.id.view_unuse, "field 'view_unuse'");
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerDetailActivity target = activity;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.rcyData = null;
    target.rlTemp = null;
    target.llyGo = null;
    target.btn_login = null;
    target.view_unuse = null;

    // Clearing the listeners removes the views' references to the activity.
    goView.setOnClickListener(null);
    goView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
