/*
 * Connects SettingActivity's fields to the views in its layout and wires click handling. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. The five clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept in fields here. unbind reverses this by clearing the activity's
 * fields and detaching those listeners. It runs only once per binding.
 */
package com.allatro.wuye.ui.main.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View viewIvReturn;
    private View viewIvHead;
    private View viewTvSex;
    private View viewTvBrithday;
    private View viewTvSave;

    /**
     * Uses the window's decor view as the search root, so the content view has to be in place
     * already.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        viewIvReturn = view;
        // The debouncing listener drops taps that arrive too close together, so a quick double tap
        // on save starts one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Nickname and phone are looked up and typed in one step and get no listener, so no view
        // reference is kept for unbind to detach.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        viewTvSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brithday, "field 'tvBrithday' and method 'onViewClicked'");
        target.tvBrithday = Utils.castView(view, R.id.tv_brithday, "field 'tvBrithday'", TextView.class);
        viewTvBrithday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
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
        SettingActivity target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.ivHead = null;
        target.etNickname = null;
        target.tvPhone = null;
        target.tvSex = null;
        target.tvBrithday = null;
        target.tvSave = null;

        // Listeners are removed through the kept view references, which do not depend on the
        // activity fields just nulled.
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewTvSex.setOnClickListener(null);
        viewTvSex = null;
        viewTvBrithday.setOnClickListener(null);
        viewTvBrithday = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
