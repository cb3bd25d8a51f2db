/*
 * Drives a banner carousel built from the home screen's banner entries. Each page loads the
 * entry's pic into the holder image, and a tap routes by android_url to either a category list or
 * a goods detail screen.
 */
package com.allatro.wuye.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.Home;
import com.allatro.wuye.ui.recommend.RecommendActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<Home.DataBean.BannersBean, BannerHolder> {
    public HomeBannerAdapter(List<Home.DataBean.BannersBean> datas) {
        super(datas);
    }


    @Override
    public void onBindView(final BannerHolder holder, final Home.DataBean.BannersBean banner, int position, int size) {


        Glide.with(holder.imageView)
                .load(banner.getPic())
                .into(holder.imageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty android_url makes the tap a no-op. Any url containing
                // category_id is sent to RecommendActivity with the banner title.
                if (!TextUtils.isEmpty(banner.getAndroid_url())) {
                    if (banner.getAndroid_url().contains("category_id")) {
                        RecommendActivity.start(holder.imageView.getContext(), banner.getTitle(), Integer.parseInt(banner.getAndroid_url().replace("category_id=", "")), "");
                    } else {
                        // Other urls must reduce to an integer once "good_id=" is removed:
                        // "good_id=35" gives 35, while any leftover text makes Integer.parseInt
                        // throw NumberFormatException.
                        ServerDetailActivity.start(holder.imageView.getContext(), Integer.parseInt(banner.getAndroid_url().replace("good_id=", "")));
                    }
                }
            }
        });
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_home_banner, parent, false));
    }



}
