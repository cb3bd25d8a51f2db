/*
 * Wraps an item view and caches its iv_view ImageView at construction, so binding needs no lookup
 * each time.
 */
package com.allatro.wuye.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;

class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(@androidx.annotation.NonNull View view) {
        super(view);
        imageView = view.findViewById(R.id.iv_view);
    }
}
