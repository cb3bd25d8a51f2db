/*
 * Binds LocationActivity's back button, title, container and list views from a layout root. It
 * attaches debouncing click listeners to the back button, the back area and the location row. Each
 * listener passes the clicked view to onViewClicked, which switches on its id. unbind clears the
 * fields and the listeners and can run only once.
 */
package com.allatro.wuye.ui.location;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;
import com.allatro.wuye.view.RippleImageView;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View ivBackView;

  private View clickBackView;

  private View locationView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so it is found once and then cast to
    // RippleImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RippleImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked tell the three click sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvMainCenterText = Utils.findRequiredViewAsType(source, R.id.tv_main_center_text, "field 'tvMainCenterText'", TextView.class);
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rlTemp'", RelativeLayout.class);
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    // v_click_back and lly_location only receive clicks. Their views are kept only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    clickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_location, "method 'onViewClicked'");
    locationView = view;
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
    LocationActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMainCenterText = null;
    target.rlTemp = null;
    target.rcyData = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that point
    // back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clickBackView.setOnClickListener(null);
    clickBackView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
