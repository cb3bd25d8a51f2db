/*
 * Connects LoadServerTypePopupWindow's three @BindView fields to views in its content layout, and
 * releases them in unbind.
 */
package com.allatro.wuye.view.popup;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class LoadServerTypePopupWindow_ViewBinding implements Unbinder {
  private LoadServerTypePopupWindow target;

  @UiThread
  public LoadServerTypePopupWindow_ViewBinding(LoadServerTypePopupWindow target, View source) {
    this.target = target;

    target.vClick = Utils.findRequiredView(source, R.id.v_click, "field 'vClick'");
    // rcyData must be a RecyclerView and btnLogin a Button. A missing id or a wrong class throws
    // while the popup's constructor runs.
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadServerTypePopupWindow target = this.target;
    // Guards against unbinding twice, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vClick = null;
    target.rcyData = null;
    target.btnLogin = null;
  }
}
