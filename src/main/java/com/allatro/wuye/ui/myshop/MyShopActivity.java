/*
 * Shows four merchant order lists in a swipeable pager with a tab strip, and opens on a tab chosen
 * by the caller. start passes the tab index as the "position" extra. initView builds the titles,
 * fragments and adapter, and initData then reads the extra and moves the pager to that tab. Each
 * page is a MyShopFragment given a status code, and both back controls close the screen.
 */
package com.allatro.wuye.ui.myshop;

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

public class MyShopActivity extends BaseActivity {

    @BindView(R.id.xTablayout3)
    XTabLayout xTablayout;
    @BindView(R.id.viewPager3)
    ViewPager viewPager;

    List<Fragment> fragments=new ArrayList<>();
    private int position=0;

    /**
     * position is a zero-based tab index, not a status code: 0 opens the first tab (status 1) and
     * 3 opens the last one (status 0).
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MyShopActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void initData() {
        // Without the extra the pager stays on index 0.
        position=getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initView() {
        List<String> title=new ArrayList<>();
        title.add("待接单");
        title.add("服务中");
        title.add("收尾款");
        title.add("全部");

        // Status codes go in tab order 1, 2, 3, then 0 for the "全部" tab, so list positions must
        // line up with the title list above.
        fragments.add(MyShopFragment.newInstance(1));
        fragments.add(MyShopFragment.newInstance(2));
        fragments.add(MyShopFragment.newInstance(3));
        fragments.add(MyShopFragment.newInstance(0));

        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, title);
        viewPager.setAdapter(tabAdapter);
        // Keeps pages up to two positions from the current one alive; with four tabs only the two
        // ends, 0 and 3, are farther apart than that.
        viewPager.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.v_click_back, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
