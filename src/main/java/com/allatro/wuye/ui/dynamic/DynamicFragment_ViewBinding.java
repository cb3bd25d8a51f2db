/*
 * Binds DynamicFragment's list and refresh layout by id from an inflated view, and clears them
 * again on unbind. A second unbind throws IllegalStateException because target is set to null by
 * the first.
 */
package com.allatro.wuye.ui.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or belongs to a view of another type.
    target.rcyDynamics = Utils.findRequiredViewAsType(source, R.id.rcy_dynamics, "field 'rcyDynamics'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyDynamics = null;
    target.refreshLayout = null;
  }
}
