/*
 * Drives a banner carousel from article banner entries, showing each entry's picture via Glide and
 * routing a tap by its android_url. The banner library builds pages through onCreateHolder and
 * fills each one through onBindView.
 */
package com.allatro.wuye.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.Article;
import com.allatro.wuye.ui.recommend.RecommendActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

import java.util.List;

public class ArticleBannerAdapter extends BannerAdapter<Article.DataBean.BannersBean, BannerHolder> {
    public ArticleBannerAdapter(List<Article.DataBean.BannersBean> datas) {
        super(datas);
    }


    @Override
    public void onBindView(final BannerHolder holder, final Article.DataBean.BannersBean banner, int position, int size) {


        Glide.with(holder.imageView)
                .load(banner.getPic())
                .into(holder.imageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens for a null or empty android_url. A url containing category_id
                // opens RecommendActivity titled by the banner; any other url is treated as a
                // goods id for ServerDetailActivity.
                if (!TextUtils.isEmpty(banner.getAndroid_url())) {
                    if (banner.getAndroid_url().contains("category_id")) {
                        // Removing "category_id=" must leave just digits: "category_id=12" opens
                        // category 12, while leftover text makes Integer.parseInt throw
                        // NumberFormatException.
                        RecommendActivity.start(holder.imageView.getContext(), banner.getTitle(), Integer.parseInt(banner.getAndroid_url().replace("category_id=", "")), "");
                    } else {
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
