/*
 * Connects FeedBackActivity to its layout. The constructor fills etContent and sends taps on the
 * return icon and on the right button to the one onViewClicked. It passes the tapped view along so
 * its id can pick the branch. unbind clears all of this.
 */
package com.allatro.wuye.ui.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewReturn;

  private View viewRightBtn;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binding runs against the window's decor view, so the content layout has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one that is not an EditText, throws at bind time with this text in the
    // message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v along is what lets the shared handler tell the two views apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'onViewClicked'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Any second call to unbind fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Each listener captures the activity, so removing them releases it.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
  }
}
