/*
 * Supplies grid cells for a list of photo URLs, one cell per URL, each loading its image as a
 * bitmap with Glide.
 */
package com.allatro.wuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;

import java.util.ArrayList;

public class DynamicPhotoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> photoUrls;

	public DynamicPhotoAdapter(Context context, ArrayList<String> photoUrls) {
		this.context = context;
		this.photoUrls = photoUrls;
	}

	@Override
	public int getCount() {
		// The list must be non-null, and its size is the cell count.
		return photoUrls.size();
	}

	@Override
	public Object getItem(int position) {
		if (photoUrls != null && photoUrls.size() > 0) {
			return photoUrls.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused without re-inflating, but the image is reloaded each time, so
		// a reused cell shows the picture for its new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_photos, null);
		}
		RoundImageView icon = convertView.findViewById(R.id.iv_icon);

		Glide.with(icon)
				.asBitmap()
				.load(photoUrls.get(position))
				.into(icon);
		return convertView;
	}



}
