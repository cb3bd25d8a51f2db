/*
 * Binds MaintainActivity's four views and routes clicks on four more to the single onViewClicked,
 * which tells them apart by view id. The four are the two back controls, the add button and the
 * submit button. The one-argument constructor binds against the activity's decor view, so the
 * whole window is searched. unbind clears the fields, detaches every listener and throws
 * IllegalStateException on a second call.
 */
package com.allatro.wuye.ui.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;
import com.allatro.wuye.view.NoScrollGridView;

public class MaintainActivity_ViewBinding implements Unbinder {
  private MaintainActivity target;

  private View vClickBackView;

  private View backView;

  private View addView;

  private View loginView;

  @UiThread
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has a different type, naming
    // the field in the message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // Each clickable view is kept in its own field only so that unbind can remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    vClickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginView = view;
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
    MaintainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails the check above.
    this.target = null;

    target.tvAddress = null;
    target.etContent = null;
    target.gvPicture = null;
    target.tvDescribe = null;

    // Listeners are detached before the fields are dropped, so the views no longer hold references
    // to the activity.
    vClickBackView.setOnClickListener(null);
    vClickBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
