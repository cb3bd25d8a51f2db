/*
 * Binds and releases ServerChildFragment's four view fields. The constructor finds the banner, the
 * two RecyclerViews and the SmartRefreshLayout by id in the given root view. unbind sets all four
 * back to null and drops its fragment reference, so a second call throws.
 */
package com.allatro.wuye.ui.server;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.allatro.wuye.R;

public class ServerChildFragment_ViewBinding implements Unbinder {
    private ServerChildFragment fragment;

    /**
     * There is no one-argument constructor here; the caller must pass the view to search.
     */
    @UiThread
    public ServerChildFragment_ViewBinding(ServerChildFragment fragment, View source) {
        this.fragment = fragment;

        // Views
        fragment.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Each lookup throws if the id is absent or the view has another type.
        fragment.rcyTwoLevel = Utils.findRequiredViewAsType(source, R.id.rcy_two_level, "field 'rcyTwoLevel'", RecyclerView.class);
        fragment.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServerChildFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Views
        fragment.banner = null;
        fragment.rcyTwoLevel = null;
        fragment.rcyData = null;
        fragment.refreshLayout = null;
    }
}
