/*
 * Connects NoticeShowActivity to its layout: it finds the list view and refresh layout by id into
 * the activity's fields and routes debounced back-icon clicks to onViewClicked; unbind clears
 * those fields and the listener.
 */
package com.allatro.wuye.ui.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class NoticeShowActivity_ViewBinding implements Unbinder {
  private NoticeShowActivity target;

  private View viewIvBack;

  @UiThread
  public NoticeShowActivity_ViewBinding(NoticeShowActivity target) {
    // The single-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeShowActivity_ViewBinding(final NoticeShowActivity target, View source) {
    this.target = target;

    View view;
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeShowActivity target = this.target;
    // Throws on a second call because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyData = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
