/*
 * Fills NewsChildFragment's list and refresh-layout fields from the given view, throwing if either
 * id is missing, and nulls both in unbind, which may run only once.
 */
package com.allatro.wuye.ui.news.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  @UiThread
  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragment target = this.target;
    // A repeated call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyData = null;
    target.refreshLayout = null;
  }
}
