/*
 * Connects PropertyPayActivity to its layout: it looks up three text views by id into the
 * activity's fields and gives six clickable views a debounced listener that passes the clicked
 * view to onViewClicked, which tells them apart by id. unbind clears the fields and detaches every
 * listener, and it may run only once.
 */
package com.allatro.wuye.ui.property;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class PropertyPayActivity_ViewBinding implements Unbinder {
  private PropertyPayActivity target;

  /**
   * Each of these six fields holds a clicked view only so unbind can remove its listener later.
   */
  private View viewClickBack;

  private View viewIvBack;

  private View viewIvAdd;

  private View viewRalOne;

  private View viewRalTwo;

  private View viewRalThree;

  @UiThread
  public PropertyPayActivity_ViewBinding(PropertyPayActivity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayActivity_ViewBinding(final PropertyPayActivity target, View source) {
    this.target = target;

    // Reused for each lookup in turn; each field keeps its own reference.
    View view;
    target.tvPayOne = Utils.findRequiredViewAsType(source, R.id.tv_pay_one, "field 'tvPayOne'", TextView.class);
    target.tvPayTwo = Utils.findRequiredViewAsType(source, R.id.tv_pay_two, "field 'tvPayTwo'", TextView.class);
    target.tvPayThree = Utils.findRequiredViewAsType(source, R.id.tv_pay_three, "field 'tvPayThree'", TextView.class);
    // findRequiredView throws if the id is absent, so all six ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    viewClickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the clicked view, so one handler can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ral_one, "method 'onViewClicked'");
    viewRalOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ral_two, "method 'onViewClicked'");
    viewRalTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ral_three, "method 'onViewClicked'");
    viewRalThree = view;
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
    PropertyPayActivity target = this.target;
    // Clearing target first makes any later call throw here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayOne = null;
    target.tvPayTwo = null;
    target.tvPayThree = null;

    // Removing each listener drops the anonymous classes' references to the activity.
    viewClickBack.setOnClickListener(null);
    viewClickBack = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewRalOne.setOnClickListener(null);
    viewRalOne = null;
    viewRalTwo.setOnClickListener(null);
    viewRalTwo = null;
    viewRalThree.setOnClickListener(null);
    viewRalThree = null;
  }
}
