/*
 * Binds ServerAddressActivity's list and refresh layout fields and routes clicks on four views to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks each view up under a
 * root and stores the clickable ones in fields. unbind uses those fields to remove listeners and
 * null out references. unbind may run only once; a second call throws.
 */
package com.allatro.wuye.ui.server.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class ServerAddressActivity_ViewBinding implements Unbinder {
    private ServerAddressActivity target;

    private View clickBackView;
    private View backView;
    private View loginView;
    private View goView;

    @UiThread
    public ServerAddressActivity_ViewBinding(ServerAddressActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must exist in the
        // activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerAddressActivity_ViewBinding(final ServerAddressActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
        clickBackView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_go, "method 'onViewClicked'");
        goView = view;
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
        ServerAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.rcyData = null;
        target.refreshLayout = null;

        clickBackView.setOnClickListener(null);
        clickBackView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
