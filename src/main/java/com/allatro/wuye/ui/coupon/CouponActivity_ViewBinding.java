/*
 * Butter Knife binding for CouponActivity. It finds the list and the refresh layout by id in the
 * given root and sends debounced taps on iv_back to onViewClicked. unbind nulls both fields and
 * removes the back listener, and it throws IllegalStateException if called a second time.
 */
package com.allatro.wuye.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    private View ivBackView;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Uses the window's decor view as the default root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if either view is missing or has a different type.
        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        CouponActivity target = this.target;
        // target serves as the bound flag, so a second unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyData = null;
        target.refreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
