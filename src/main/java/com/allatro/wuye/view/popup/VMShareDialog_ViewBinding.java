/*
 * Binds a VMShareDialog's views: the constructor finds each required view by id in the source
 * view, assigns it to the dialog's field and, for the eight clickable views, attaches a debounced
 * listener that forwards to onViewClicked. unbind undoes the binding, clearing the dialog's
 * fields, removing each listener and dropping the stored views. It must be called at most once; a
 * second call throws because the target reference is already null.
 */
package com.allatro.wuye.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class VMShareDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private VMShareDialog target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View ivDownView;

  private View llyWechatView;

  private View llyPyqView;

  private View llyQqView;

  private View llyWeiboView;

  private View llyTiktokView;

  private View llyKuaishouView;

  private View llyParentView;

  @UiThread
  public VMShareDialog_ViewBinding(final VMShareDialog target, View source) {
    this.target = target;

    View view;
    // The text view gets no listener; a missing id fails at once, with the quoted description in
    // the error.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // Looked up once as a plain View and then cast, so the same reference serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    // Debounced, so a rapid double tap calls onViewClicked once; every clickable view sends
    // itself, and the dialog tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_wechat, "field 'llyWechat' and method 'onViewClicked'");
    target.llyWechat = Utils.castView(view, R.id.lly_wechat, "field 'llyWechat'", LinearLayout.class);
    llyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_pyq, "field 'llyPyq' and method 'onViewClicked'");
    target.llyPyq = Utils.castView(view, R.id.lly_pyq, "field 'llyPyq'", LinearLayout.class);
    llyPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_qq, "field 'llyQq' and method 'onViewClicked'");
    target.llyQq = Utils.castView(view, R.id.lly_qq, "field 'llyQq'", LinearLayout.class);
    llyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_weibo, "field 'llyWeibo' and method 'onViewClicked'");
    target.llyWeibo = Utils.castView(view, R.id.lly_weibo, "field 'llyWeibo'", LinearLayout.class);
    llyWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_tiktok, "field 'llyTiktok' and method 'onViewClicked'");
    target.llyTiktok = Utils.castView(view, R.id.lly_tiktok, "field 'llyTiktok'", LinearLayout.class);
    llyTiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_kuaishou, "field 'llyKuaishou' and method 'onViewClicked'");
    target.llyKuaishou = Utils.castView(view, R.id.lly_kuaishou, "field 'llyKuaishou'", LinearLayout.class);
    llyKuaishouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The parent container is clickable too and goes to the same handler as the share buttons.
    view = Utils.findRequiredView(source, R.id.lly_parent, "field 'llyParent' and method 'onViewClicked'");
    target.llyParent = Utils.castView(view, R.id.lly_parent, "field 'llyParent'", LinearLayout.class);
    llyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the rest of the method can still reach
    // the dialog while a repeat call throws.
    VMShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields drops its references to the bound views.
    target.tvText = null;
    target.ivDown = null;
    target.llyWechat = null;
    target.llyPyq = null;
    target.llyQq = null;
    target.llyWeibo = null;
    target.llyTiktok = null;
    target.llyKuaishou = null;
    target.llyParent = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the dialog.
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    llyWechatView.setOnClickListener(null);
    llyWechatView = null;
    llyPyqView.setOnClickListener(null);
    llyPyqView = null;
    llyQqView.setOnClickListener(null);
    llyQqView = null;
    llyWeiboView.setOnClickListener(null);
    llyWeiboView = null;
    llyTiktokView.setOnClickListener(null);
    llyTiktokView = null;
    llyKuaishouView.setOnClickListener(null);
    llyKuaishouView = null;
    llyParentView.setOnClickListener(null);
    llyParentView = null;
  }
}
