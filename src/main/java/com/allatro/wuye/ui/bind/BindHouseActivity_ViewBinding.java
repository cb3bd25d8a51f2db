/*
 * Butter Knife binding for BindHouseActivity. The constructor finds the four @BindView fields in
 * the given root view and routes taps on the two back views and btn_1 to onViewClicked through
 * debouncing listeners. unbind undoes this by nulling those fields and removing the listeners. It
 * can succeed only once, and a second call throws IllegalStateException.
 */
package com.allatro.wuye.ui.bind;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatro.wuye.R;

public class BindHouseActivity_ViewBinding implements Unbinder {
    private BindHouseActivity target;

    /**
     * The views that get listeners are kept so unbind can detach those listeners later.
     */
    private View vClickBackView;
    private View ivBackView;
    private View btnSubmitView;

    @UiThread
    public BindHouseActivity_ViewBinding(BindHouseActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindHouseActivity_ViewBinding(final BindHouseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted text names the field in that error.
        target.etHzxm = Utils.findRequiredViewAsType(source, R.id.et_hzxm, "field 'etHzxm'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
        vClickBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // rapid repeat taps collapse into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as btnSubmitView, but btn_1 starts the proprietor search, not the bind.
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
        btnSubmitView = view;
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
        BindHouseActivity target = this.target;
        // target doubles as the bound flag, and nulling it first makes any repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etHzxm = null;
        target.etPhone = null;
        target.etSfz = null;
        target.rcyData = null;

        vClickBackView.setOnClickListener(null);
        vClickBackView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
