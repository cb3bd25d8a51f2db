/*
 * Feeds a banner carousel from a plain list of image URLs: each page loads its URL with Glide into
 * the shared banner layout, and taps on a page do nothing.
 */
package com.allatro.wuye.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.allatro.wuye.R;

import java.util.List;

public class StringBannerAdapter extends BannerAdapter<String, StringBannerHolder> {
    public StringBannerAdapter(List<String> datas) {
        super(datas);
    }


    @Override
    public void onBindView(StringBannerHolder holder, final String bannerBean, int position, int size) {


        Glide.with(holder.imageView)
                .load(bannerBean)
                .into(holder.imageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public StringBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Uses the same view_home_banner layout as the other banner adapters, with its own holder
        // type.
        return new StringBannerHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_home_banner, parent, false));
    }



}
