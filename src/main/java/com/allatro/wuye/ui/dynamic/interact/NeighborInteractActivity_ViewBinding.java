/*
 * Butter Knife binding for NeighborInteractActivity. The constructor looks up the tab layout and
 * the pager by id and stores them in the activity's fields. It gives the three clickable views
 * debouncing listeners that all forward to onViewClicked. It keeps its own references to those
 * views so that unbind can detach their listeners, and then clears both sets of fields. unbind
 * works once; a second call throws.
 */
package com.allatro.wuye.ui.dynamic.interact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.allatro.wuye.R;

public class NeighborInteractActivity_ViewBinding implements Unbinder {
  private NeighborInteractActivity target;

  private View ivBackView;

  private View ivAddView;

  private View vClickBackView;

  @UiThread
  public NeighborInteractActivity_ViewBinding(NeighborInteractActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighborInteractActivity_ViewBinding(final NeighborInteractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout3, "field 'xTablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager3, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    vClickBackView = view;
    // The debouncing listener drops clicks that arrive right after one it has just passed on, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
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
    NeighborInteractActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.viewPager = null;

    vClickBackView.setOnClickListener(null);
    vClickBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
