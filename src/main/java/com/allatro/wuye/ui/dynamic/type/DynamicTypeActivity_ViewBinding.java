/*
 * Butter Knife binding for DynamicTypeActivity. The constructor finds each bound view in the
 * layout and writes it into the activity's fields. It attaches a debouncing click listener that
 * forwards to onViewClicked on the four rows, the two back views and the complete button. Those
 * seven views are also kept in this object's own fields so that unbind can remove their listeners.
 * unbind then nulls the activity's fields and its own. A repeat unbind throws
 * IllegalStateException.
 */
package com.allatro.wuye.ui.dynamic.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class DynamicTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private DynamicTypeActivity target;

  private View ralOneView;

  private View ralTwoView;

  private View ralThreeView;

  private View ralFourView;

  private View tvCompleteView;

  private View vClickBackView;

  private View ivBackView;

  @UiThread
  public DynamicTypeActivity_ViewBinding(DynamicTypeActivity target) {
    // Binds against the decor view, so ids are looked up across the activity's whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTypeActivity_ViewBinding(final DynamicTypeActivity target, View source) {
    this.target = target;

    View view;
    target.ivChooseOne = Utils.findRequiredViewAsType(source, R.id.iv_choose_one, "field 'ivChooseOne'", ImageView.class);
    target.ivChooseTwo = Utils.findRequiredViewAsType(source, R.id.iv_choose_two, "field 'ivChooseTwo'", ImageView.class);
    target.ivChooseThree = Utils.findRequiredViewAsType(source, R.id.iv_choose_three, "field 'ivChooseThree'", ImageView.class);
    target.ivChooseFour = Utils.findRequiredViewAsType(source, R.id.iv_choose_four, "field 'ivChooseFour'", ImageView.class);
    // Each row is both a field and a click target. It is found once and cast to RelativeLayout for
    // the field, and the same untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ral_one, "field 'ralOne' and method 'onViewClicked'");
    // castView throws if the view found under ral_one is not a RelativeLayout, naming the field in
    // the message.
    target.ralOne = Utils.castView(view, R.id.ral_one, "field 'ralOne'", RelativeLayout.class);
    ralOneView = view;
    // Each listener calls the same onViewClicked, which tells the sources apart by view id. The
    // anonymous class reaches the activity through the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ral_two, "field 'ralTwo' and method 'onViewClicked'");
    target.ralTwo = Utils.castView(view, R.id.ral_two, "field 'ralTwo'", RelativeLayout.class);
    ralTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ral_three, "field 'ralThree' and method 'onViewClicked'");
    target.ralThree = Utils.castView(view, R.id.ral_three, "field 'ralThree'", RelativeLayout.class);
    ralThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ral_four, "field 'ralFour' and method 'onViewClicked'");
    target.ralFour = Utils.castView(view, R.id.ral_four, "field 'ralFour'", RelativeLayout.class);
    ralFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels are fields only, so they get no listener and no stored view reference.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // v_click_back and iv_back are bound to the method only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    vClickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvCompleteView = view;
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
    // Copied to a local first, so the activity's fields can still be cleared after this.target is
    // nulled.
    DynamicTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the activity holding none of its bound views after unbinding.
    target.ivChooseOne = null;
    target.ivChooseTwo = null;
    target.ivChooseThree = null;
    target.ivChooseFour = null;
    target.ralOne = null;
    target.ralTwo = null;
    target.ralThree = null;
    target.ralFour = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    ralOneView.setOnClickListener(null);
    ralOneView = null;
    ralTwoView.setOnClickListener(null);
    ralTwoView = null;
    ralThreeView.setOnClickListener(null);
    ralThreeView = null;
    ralFourView.setOnClickListener(null);
    ralFourView = null;
    vClickBackView.setOnClickListener(null);
    vClickBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
