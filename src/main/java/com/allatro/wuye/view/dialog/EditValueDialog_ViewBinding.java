/*
 * Connects EditValueDialog's annotated fields and click handler to views in the given layout, and
 * unbind reverses this. The constructor looks up the required views and throws if any is missing
 * or has the wrong type. It attaches debouncing click listeners to btn_ok and lly_parent, and both
 * forward to onViewClicked. References to those two views are kept so unbind can remove their
 * listeners. unbind can run only once; a second call throws.
 */
package com.allatro.wuye.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class EditValueDialog_ViewBinding implements Unbinder {
  private EditValueDialog target;

  private View viewBtnOk;

  private View viewLlyParent;

  @UiThread
  public EditValueDialog_ViewBinding(EditValueDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the view is absent or has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lly_parent is bound only for its click, with no field, so onViewClicked can tell it apart
    // from btn_ok by id.
    view = Utils.findRequiredView(source, R.id.lly_parent, "method 'onViewClicked'");
    viewLlyParent = view;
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
    EditValueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind sees null and throws.
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
    target.btnOk = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // forwarding callbacks.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewLlyParent.setOnClickListener(null);
    viewLlyParent = null;
  }
}
