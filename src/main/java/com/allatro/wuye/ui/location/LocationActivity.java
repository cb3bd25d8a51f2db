/*
 * Lists communities near the device's current position and lets the user pick one. initData asks
 * LocationHelper for a position, then shows a progress dialog, clears the list and asks
 * LocationPresenter for nearby communities. The presenter answers through showCommunities or
 * hideLoading. Picking a row posts a Bus with type 3 and the community's name on the app EventBus
 * without closing the screen. The location row runs initData again to relocate.
 */
package com.allatro.wuye.ui.location;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.CommunityAdapter;
import com.allatro.wuye.bean.NearCommunity;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.utils.LocationHelper;
import com.allatro.wuye.view.ProgressDialogs;
import com.allatro.wuye.view.RippleImageView;

public class LocationActivity extends BaseMvpActivity<LocationPresenter> implements LocationContract.LocationView {

    @BindView(R.id.iv_back)
    RippleImageView ivBack;
    @BindView(R.id.tv_main_center_text)
    TextView tvMainCenterText;
    @BindView(R.id.rl_temp)
    RelativeLayout rlTemp;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;

    CommunityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initData() {
        LocationHelper.requestLocation(this, new LocationHelper.LocationCallback() {

            // The helper reports longitude first; the presenter takes latitude first.
            @Override
            public void onLocation(String longitude, String latitude) {
                // The dialog opens only once a position arrives. Either showCommunities or
                // hideLoading closes it.
                ProgressDialogs.show(getContext(), "正在重新定位...");
                // Clearing before the request keeps results for the old position from showing
                // while the new ones load.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                presenter.loadCommunities(latitude, longitude);
            }
        });
    }

    @Override
    protected void initView() {
        adapter = new CommunityAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bus bus = new Bus();
                bus.setType(3);
                // The outer adapter field is named explicitly because the listener's own adapter
                // parameter shadows it.
                bus.setCode(LocationActivity.this.adapter.getData().get(i).getName());
                EventBus.getInstance().post(bus);
            }
        });
    }

    @Override
    protected LocationPresenter createPresenter() {
        return new LocationPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocationActivity.class));
    }

    @OnClick({R.id.iv_back, R.id.v_click_back, R.id.lly_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                this.finish();
                break;
            case R.id.lly_location:
                // Tapping the location row repeats the whole locate, clear and load cycle.
                initData();
                break;
        }
    }

    @Override
    public void hideLoading() {
        ProgressDialogs.dismiss();
    }

    @Override
    public void showCommunities(NearCommunity community) {
        // The update is posted on the title view with a 600 ms delay, so it runs on the UI thread
        // and the dialog stays up at least that long after the response.
        tvMainCenterText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressDialogs.dismiss();
                adapter.getData().clear();
                // Replaces the whole list with the response's data instead of appending to it.
                adapter.getData().addAll(community.getData());
                adapter.notifyDataSetChanged();
            }
        }, 600);
    }
}
