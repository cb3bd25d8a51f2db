/*
 * Binds and releases RefundActivity's two view fields. Construction finds the RecyclerView and
 * SmartRefreshLayout by id in a root view and assigns them. unbind clears them again and may be
 * called only once.
 */
package com.allatro.wuye.ui.refund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity activity;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity activity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity activity, View source) {
        this.activity = activity;

        // Views
        activity.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RefundActivity activity = this.activity;
        // A second unbind throws because the first one cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Views
        activity.rcyData = null;
        activity.refreshLayout = null;
    }
}
