/*
 * Assigns MyShopFragment's list and refresh-layout fields from the given root view, failing if
 * either id is absent or has another type, and clears both in unbind. unbind may run once; a later
 * call throws because target is already null.
 */
package com.allatro.wuye.ui.myshop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class MyShopFragment_ViewBinding implements Unbinder {
  private MyShopFragment target;

  @UiThread
  public MyShopFragment_ViewBinding(MyShopFragment target, View source) {
    this.target = target;

    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyData = null;
    target.refreshLayout = null;
  }
}
