/*
 * Shows topic lists in tabs, one tab per topic category. initData asks the presenter for the
 * categories. onTypeLoaded then builds a title and a DynamicFragment for each category, puts them
 * on the ViewPager through TabFragmentAdapter, and links the XTabLayout to the pager. The back
 * views close the screen and the add view opens AddDynamicActivity.
 */
package com.allatro.wuye.ui.dynamic.interact;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.TabFragmentAdapter;
import com.allatro.wuye.bean.TopicType;
import com.allatro.wuye.ui.dynamic.DynamicFragment;
import com.allatro.wuye.ui.dynamic.add.AddDynamicActivity;

import java.util.ArrayList;
import java.util.List;

public class NeighborInteractActivity extends BaseMvpActivity<NeighborInteractPresenter> implements
        NeighborInteractContract.NeighborInteractView {


    @BindView(R.id.xTablayout3)
    XTabLayout xTablayout;
    @BindView(R.id.viewPager3)
    ViewPager viewPager;

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Starts the screen with no extras; its tabs come only from the category request.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, NeighborInteractActivity.class));
    }

    @Override
    protected void initData() {
        presenter.loadTopicTypes();
    }

    @Override
    protected NeighborInteractPresenter createPresenter() {
        return new NeighborInteractPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showError() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_neighbor_interact;
    }


    @OnClick({R.id.v_click_back, R.id.iv_add, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                AddDynamicActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onTypeLoaded(TopicType topicType) {
        List<String> titles = new ArrayList<>();
        // Titles and fragments are added in the same loop, so tab i shows the fragment built from
        // category i's id.
        for (TopicType.DataBean dataBean : topicType.getData()) {
            titles.add(dataBean.getName());
            fragments.add(DynamicFragment.newInstance(dataBean.getId()));
        }
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps up to two pages alive on each side of the current one. With three categories, all
        // three fragments stay created whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(viewPager);
    }
}
