/*
 * Connects AboutActivity to its layout. The constructor fills tvVersion and routes taps on the
 * return icon to onViewClicked, and unbind undoes both.
 */
package com.allatro.wuye.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewReturn;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Views are looked up in the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the view is absent or is not a TextView, naming the field in the
    // message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewReturn = view;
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
    AboutActivity target = this.target;
    // Because target is nulled right after this check, any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // The anonymous listener holds the activity, so removing it releases that reference.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
