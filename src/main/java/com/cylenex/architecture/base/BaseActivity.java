/*
 * Base for the app's screens. onCreate sets the content from getLayoutId and binds the annotated
 * views with ButterKnife, which needs the layout to exist first. It then calls the set-up hooks
 * from initView to loadData in a fixed order. Each hook is empty by default, so a subclass
 * overrides only the ones it needs. getContext returns the activity itself.
 */
package com.cylenex.architecture.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: shows getLayoutId(), binds its views, then runs the set-up hooks in order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initPickers() {
    }

    protected void initListener() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initPickers();
        initListener();
        initEvent();
        initData();
        loadData();
    }
}
