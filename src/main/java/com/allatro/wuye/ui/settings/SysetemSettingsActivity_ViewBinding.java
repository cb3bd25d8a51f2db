/*
 * Connects SysetemSettingsActivity to its layout. The constructor fills ivDefault and attaches a
 * click listener to eight views. Each listener forwards the tapped view to the single
 * onViewClicked, where the view's id selects the action. Every listened view is kept in its own
 * field so that unbind can detach exactly those listeners and drop the references.
 */
package com.allatro.wuye.ui.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class SysetemSettingsActivity_ViewBinding implements Unbinder {
  private SysetemSettingsActivity target;

  private View viewDefault;

  private View viewClickBack;

  private View viewBack;

  private View viewUpdate;

  private View viewAbout;

  private View viewFeedback;

  private View viewXieyi;

  private View viewYinsi;

  @UiThread
  public SysetemSettingsActivity_ViewBinding(SysetemSettingsActivity target) {
    // The window's decor view is the lookup root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysetemSettingsActivity_ViewBinding(final SysetemSettingsActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click source, so it is found once and then cast. A
    // missing view, or one that is not an ImageView, throws at bind time.
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onViewClicked'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    viewDefault = view;
    // Near-simultaneous repeat clicks are dropped, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining seven views only carry listeners and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    viewClickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_update, "method 'onViewClicked'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_xieyi, "method 'onViewClicked'");
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_yinsi, "method 'onViewClicked'");
    viewYinsi = view;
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
    SysetemSettingsActivity target = this.target;
    // Nulling target right after this check is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears ivDefault so the activity keeps no view reference after unbinding.
    target.ivDefault = null;

    // Every listener's anonymous class captures the activity, so all eight listeners are removed
    // before their fields are cleared.
    viewDefault.setOnClickListener(null);
    viewDefault = null;
    viewClickBack.setOnClickListener(null);
    viewClickBack = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
  }
}
