/*
 * Binds the activity's views to its fields and routes clicks on seven views to onViewClicked. The
 * two-argument constructor looks up each view by id under source and casts it to the field's type.
 * For clickable views it also attaches a DebouncingOnClickListener that calls the activity. The
 * one-argument form uses the window's decor view as source. Each clickable view is also kept in a
 * private field, so unbind can clear its listener after nulling the activity's fields.
 */
package com.allatro.wuye.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class PayRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  private PayRecordActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewLlyHouse;

  private View viewLlyCar;

  private View viewIvBack;

  private View viewLlyMonth;

  private View viewLlyType;

  private View viewLlyEnergy;

  /**
   * v_click_back has no activity field and is held only here for its listener.
   */
  private View viewVClickBack;

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvPayPeriod = Utils.findRequiredViewAsType(source, R.id.tv_pay_period, "field 'tvPayPeriod'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPayMan = Utils.findRequiredViewAsType(source, R.id.tv_pay_man, "field 'tvPayMan'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvHouseName2 = Utils.findRequiredViewAsType(source, R.id.tv_house_name2, "field 'tvHouseName2'", TextView.class);
    target.tvPayPeriod2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_period2, "field 'tvPayPeriod2'", TextView.class);
    target.tvPayStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_status2, "field 'tvPayStatus2'", TextView.class);
    target.tvPayMan2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_man2, "field 'tvPayMan2'", TextView.class);
    target.tvPayTime2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time2, "field 'tvPayTime2'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
    target.tvHouseName3 = Utils.findRequiredViewAsType(source, R.id.tv_house_name3, "field 'tvHouseName3'", TextView.class);
    target.tvPayPeriod3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_period3, "field 'tvPayPeriod3'", TextView.class);
    target.tvPayStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_status3, "field 'tvPayStatus3'", TextView.class);
    target.tvPayMan3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_man3, "field 'tvPayMan3'", TextView.class);
    target.tvPayTime3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time3, "field 'tvPayTime3'", TextView.class);
    // Clickable views are found once with findRequiredView and then cast, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.lly_house, "field 'llyHouse' and method 'onViewClicked'");
    target.llyHouse = Utils.castView(view, R.id.lly_house, "field 'llyHouse'", LinearLayout.class);
    viewLlyHouse = view;
    // The debouncing listener ignores clicks that arrive while an earlier debounced click is still
    // being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_car, "field 'llyCar' and method 'onViewClicked'");
    target.llyCar = Utils.castView(view, R.id.lly_car, "field 'llyCar'", LinearLayout.class);
    viewLlyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainCenterText = Utils.findRequiredViewAsType(source, R.id.tv_main_center_text, "field 'tvMainCenterText'", TextView.class);
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rlTemp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_month, "field 'llyMonth' and method 'onViewClicked'");
    target.llyMonth = Utils.castView(view, R.id.lly_month, "field 'llyMonth'", LinearLayout.class);
    viewLlyMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_type, "field 'llyType' and method 'onViewClicked'");
    target.llyType = Utils.castView(view, R.id.lly_type, "field 'llyType'", LinearLayout.class);
    viewLlyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_energy, "field 'llyEnergy' and method 'onViewClicked'");
    target.llyEnergy = Utils.castView(view, R.id.lly_energy, "field 'llyEnergy'", LinearLayout.class);
    viewLlyEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach a listener, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    viewVClickBack = view;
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
    PayRecordActivity target = this.target;
    // A second call throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before the fields are nulled.
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views; the activity must not use
    // them after this point.
    target.tvMouth = null;
    target.tvMoney = null;
    target.tvHouseName = null;
    target.tvPayPeriod = null;
    target.tvPayStatus = null;
    target.tvPayMan = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.tvHouseName2 = null;
    target.tvPayPeriod2 = null;
    target.tvPayStatus2 = null;
    target.tvPayMan2 = null;
    target.tvPayTime2 = null;
    target.tvMoney3 = null;
    target.tvHouseName3 = null;
    target.tvPayPeriod3 = null;
    target.tvPayStatus3 = null;
    target.tvPayMan3 = null;
    target.tvPayTime3 = null;
    target.llyHouse = null;
    target.llyCar = null;
    target.ivBack = null;
    target.tvMainCenterText = null;
    target.rlTemp = null;
    target.llyMonth = null;
    target.llyType = null;
    target.tvMoney2 = null;
    target.llyEnergy = null;

    // Detaches each listener so the views stop calling back into the activity, then drops the held
    // reference.
    viewLlyHouse.setOnClickListener(null);
    viewLlyHouse = null;
    viewLlyCar.setOnClickListener(null);
    viewLlyCar = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlyMonth.setOnClickListener(null);
    viewLlyMonth = null;
    viewLlyType.setOnClickListener(null);
    viewLlyType = null;
    viewLlyEnergy.setOnClickListener(null);
    viewLlyEnergy = null;
    viewVClickBack.setOnClickListener(null);
    viewVClickBack = null;
  }
}
