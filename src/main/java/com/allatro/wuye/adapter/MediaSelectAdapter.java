/*
 * Backs a photo-picker grid holding up to nine chosen media plus a trailing add tile. While fewer
 * than nine items are held, getCount reports one extra cell, and getView draws that last cell as
 * the add icon. Held items show a file thumbnail and, except for videos, a delete button that
 * removes the item from the list and refreshes the grid.
 */
package com.allatro.wuye.adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qx.pv.lib.model.PVMedia;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectAdapter extends BaseAdapter {
	private Context context;
	private List<PVMedia> mediaList;

	public MediaSelectAdapter(Context context, List<PVMedia> mediaList) {
		this.context = context;
		this.mediaList = mediaList;
	}

	public void setMediaList(ArrayList<PVMedia> mediaList) {
		this.mediaList = mediaList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 3 items the grid has 4 cells, index 3 being the add tile; at 9 items the tile is
		// dropped, so the grid is capped at nine.
		if (mediaList.size() == 9) {
			return mediaList.size();
		} else {
			return mediaList.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		if (mediaList != null && mediaList.size() > 0) {
			return mediaList.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_select, null);
		}
		// A cell is filled in only when its position equals the number of children the grid
		// already holds, that is, when it is the next cell being appended; other calls return the
		// view unchanged.
		if (parent.getChildCount() == position) {
			RoundImageView icon = convertView.findViewById(R.id.iv_icon);
			ImageView deleteIcon = convertView.findViewById(R.id.iv_delete);

			if (position == mediaList.size()) {
				deleteIcon.setVisibility(View.GONE);
				icon.setBorderRadius(0);

				icon.setImageResource(R.drawable.ic_add_photo_add_dynamic);
			} else {
				// A video gets no delete button; all other media can be removed.
				if (mediaList.get(position).mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
					deleteIcon.setVisibility(View.VISIBLE);
				} else {
					deleteIcon.setVisibility(View.GONE);
				}
				icon.setBorderRadius(8);

				Glide.with(icon)
						.asBitmap()
						.load(Uri.parse("file://" + mediaList.get(position).path))
						.into(icon);


				deleteIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes by the position captured when the cell was bound. The list is
						// the one handed in, so the caller sees the removal.
						mediaList.remove(position);

						notifyDataSetChanged();
					}
				});
			}
		}
		return convertView;
	}

}
