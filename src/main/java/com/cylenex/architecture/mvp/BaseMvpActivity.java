package com.cylenex.architecture.mvp;

import android.os.Bundle;

import com.cylenex.architecture.base.BaseActivity;

/**
 * Screen with a presenter: created and attached before the set-up hooks run, detached on destroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
