/*
 * Fills a grid of remote pictures from a list of URLs. Each cell loads its URL with Glide, or
 * shows a placeholder when loadImages is false, and passes taps to OnPhotoClickListener with the
 * cell index. The delete icon is hidden in every cell.
 */
package com.allatro.wuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qx.pv.lib.utils.DisplayUtils;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedPhotoAdapter extends BaseAdapter {
	private Context context;
	private List<String> photos;
	private OnPhotoClickListener listener;
	private String content;
	private boolean loadImages;

	public SelectedPhotoAdapter(Context context, List<String> photos, boolean loadImages, String content, OnPhotoClickListener listener) {
		this.context = context;
		this.photos = photos;
		this.loadImages = loadImages;
		this.content = content;
		this.listener = listener;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		if (photos != null && photos.size() > 0) {
			return photos.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is reused as is, and only its image, radius and listeners are
			// reset.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_select2, null);
		}
		RoundImageView icon = convertView.findViewById(R.id.iv_icon);
		ImageView deleteIcon = convertView.findViewById(R.id.iv_delete);

		deleteIcon.setVisibility(View.GONE);
		// The corner radius is given in dp and converted to pixels for the current screen density.
		icon.setBorderRadius(DisplayUtils.dp2px(context, 4.0F));
		if (loadImages) {
			Glide.with(icon)
					.asBitmap()
					.load(photos.get(position))
					.into(icon);
		} else {
			icon.setImageResource(R.drawable.ic_pic_loading);
		}


		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPhotoClick(position);
			}
		});

		deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// photos is the same list the caller passed in, so a removal here also changes the
				// caller's list.
				photos.remove(position);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	public interface OnPhotoClickListener {
		void onPhotoClick(int pos);
	}

}
