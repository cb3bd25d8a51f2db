/*
 * Hosts a five-tab order screen: a ViewPager of MyOrderFragment pages, each created for one order
 * type code, linked to an XTabLayout so that tabs and pages follow each other. Callers open it
 * through start with a tab index, which initData reads back and applies as the current page.
 */
package com.allatro.wuye.ui.main.me.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cylenex.architecture.base.BaseActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.xTablayout3)
    XTabLayout xTablayout;
    @BindView(R.id.viewPager3)
    ViewPager viewPager;

    List<Fragment> fragments = new ArrayList<>();

    private int initialPosition = 0;

    /**
     * Opens the screen at a page. The position is a zero-based index into the list built in
     * initView, so 0 selects the first tab and 4 the last; the value is not range-checked here.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0, the first tab.
        int position = getIntent().getIntExtra("position", 0);
        this.initialPosition = position;
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("待服务");
        titles.add("服务中");
        titles.add("待支付");
        titles.add("已完成");
        titles.add("全部");

        // The fragment order must match the titles above, because page i shows titles[i] and loads
        // orders of the type code passed here; for example, page 2 uses code -1.
        fragments.add(MyOrderFragment.newInstance(1));
        fragments.add(MyOrderFragment.newInstance(2));
        fragments.add(MyOrderFragment.newInstance(-1));
        fragments.add(MyOrderFragment.newInstance(4));
        fragments.add(MyOrderFragment.newInstance(0));

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(viewPager);

    }

    /**
     * The back arrow and its larger click area both close the screen.
     */
    @OnClick({R.id.v_click_back, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
