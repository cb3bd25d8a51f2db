package com.allatro.wuye.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cylenex.architecture.utils.Utils;

/**
 * Glide requests by URL, with the application as their context: callers add into(view).
 */
public class ImageLoader {
    public static RequestBuilder<Drawable> load(String url) {
        return Glide.with(Utils.getContext()).load(url);
    }

    public static RequestBuilder<Drawable> loadAvatar(String url) {
        return load(url).circleCrop();
    }

    public static RequestBuilder<Drawable> loadImage(String url) {
        return load(url);
    }
}
