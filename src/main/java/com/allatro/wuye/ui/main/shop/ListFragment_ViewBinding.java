/*
 * Binds ListFragment's image view and routes its clicks to onViewClicked. unbind clears both and
 * throws IllegalStateException if it is called twice.
 */
package com.allatro.wuye.ui.main.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  private View viewIvPic;

  @UiThread
  public ListFragment_ViewBinding(final ListFragment target, View source) {
    this.target = target;

    View view;
    // One view serves as both the field and the click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView.
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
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
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;

    // Removing the listener drops its reference to the fragment.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
  }
}
