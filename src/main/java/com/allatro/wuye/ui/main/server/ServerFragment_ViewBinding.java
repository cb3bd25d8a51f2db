/*
 * Connects ServerFragment to its inflated layout. The constructor looks up three views by id and
 * stores them in the fragment's fields. It also attaches a click listener to the top-right area
 * that calls onViewClicked. unbind reverses all of this and may run only once; a second call
 * throws IllegalStateException.
 */
package com.allatro.wuye.ui.main.server;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class ServerFragment_ViewBinding implements Unbinder {
  private ServerFragment target;

  private View ralTopRightView;

  @UiThread
  public ServerFragment_ViewBinding(final ServerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rcyServer = Utils.findRequiredViewAsType(source, R.id.rcy_server, "field 'rcyServer'", RecyclerView.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ral_top_right, "method 'onViewClicked'");
    // Kept in a field so unbind can detach the listener.
    ralTopRightView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;

    target.tvCount = null;
    target.rcyServer = null;
    target.vpData = null;

    ralTopRightView.setOnClickListener(null);
    ralTopRightView = null;
  }
}
