/*
 * Connects PropertyPayActivity2 to its layout. The constructor looks up three views under the root
 * and stores them in the activity's fields. It then gives five clickable views a debouncing
 * listener that forwards to onViewClicked. unbind reverses all of this, and it may run only once
 * per instance.
 */
package com.allatro.wuye.ui.property2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class PropertyPayActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    private PropertyPayActivity2 target;

    /**
     * Each clickable view is held only so that unbind can remove its listener.
     */
    private View viewBack;

    private View viewClickBack;

    private View viewAdd;

    private View viewType;

    private View viewLogin;

    @UiThread
    public PropertyPayActivity2_ViewBinding(PropertyPayActivity2 target) {
        // Searches the window's decor view, so the activity's layout must already be set; a
        // required view that cannot be found makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyPayActivity2_ViewBinding(final PropertyPayActivity2 target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has a different type, and the failure
        // message names the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
        viewClickBack = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run
        // onViewClicked twice.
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
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_type, "method 'onViewClicked'");
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewLogin = view;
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
        PropertyPayActivity2 target = this.target;
        // A second call throws instead of failing on the null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields and the listeners drops every reference that links the
        // views and the activity through this binding.
        target.refreshLayout = null;
        target.rcyData = null;
        target.tvPrice = null;

        viewClickBack.setOnClickListener(null);
        viewClickBack = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
