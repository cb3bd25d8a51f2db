/*
 * Binds ServerCommentActivity's list and refresh layout fields and sends clicks on the two back
 * views to onViewClicked, then reverses this in unbind. The clickable views are kept in fields so
 * unbind can remove their listeners. Calling unbind a second time throws because target is cleared
 * on the first call.
 */
package com.allatro.wuye.ui.server.comments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allatro.wuye.R;

public class ServerCommentActivity_ViewBinding implements Unbinder {
    private ServerCommentActivity target;

    private View clickBackView;
    private View backView;

    @UiThread
    public ServerCommentActivity_ViewBinding(ServerCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerCommentActivity_ViewBinding(final ServerCommentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view is not of the
        // given type.
        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
        clickBackView = view;
        // The debouncing listener ignores a rapid repeat tap before passing the click on.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views once unbinding is
        // done.
        target.rcyData = null;
        target.refreshLayout = null;

        clickBackView.setOnClickListener(null);
        clickBackView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
