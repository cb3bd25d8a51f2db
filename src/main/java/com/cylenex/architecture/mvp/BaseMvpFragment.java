/*
 * Base for fragments with a presenter. The layout is inflated and bound in onCreateView. The
 * presenter is created and attached in onViewCreated, before initView and initData run.
 * refreshData runs once after view creation if the fragment is already visible. It runs again on
 * each later setUserVisibleHint(true) while a view exists. A hint that arrives before the view
 * exists is handled by the check in onViewCreated. onDestroyView detaches the presenter and clears
 * its requests, and the next view gets a new presenter.
 */
package com.cylenex.architecture.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter. refreshData() runs once the view exists and each time the fragment
 * is shown again as the visible tab or page.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void refreshData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        initView();
        initData();
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
