/*
 * RecyclerView grid of media items, each showing an image loaded from a file URI, a size overlay
 * for videos, and a mask and check icon when the item is in the selection list. A tap runs the
 * count, size and single-type limits, flips the row's mask and icon in place, toggles the item
 * through toggleSelection and reports the updated selection list to the listener. setMedia and
 * setSelectedMedia swap the lists and redraw all rows.
 */
package com.qx.pv.lib.adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qx.pv.lib.R;
import com.qx.pv.lib.utils.SizeFormatter;
import com.qx.pv.lib.utils.DisplayUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.qx.pv.lib.model.PVMedia;

import java.util.ArrayList;

/**
 * Grid of media with a selection list. Items are matched by their path field, not by identity.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
    ArrayList<PVMedia> media;
    /**
     * Selection kept by this adapter; the constructor and setSelectedMedia replace it with the
     * caller's list when one is given, so changes made here also show in that list.
     */
    ArrayList<PVMedia> selectedMedia = new ArrayList<>();

    Context context;
    SizeFormatter sizeFormatter = new SizeFormatter();

    /**
     * Limits applied on tap: maxCount caps the number of selected entries, and maxSize caps the
     * size of a single item as given by its size field.
     */
    long maxCount;
    long maxSize;
    private OnItemSelectListener listener = null;
    /**
     * When true, every selected entry must share the media type of the first selected entry.
     */
    boolean singleMediaType;

    public MediaAdapter(ArrayList<PVMedia> m, Context c, ArrayList<PVMedia> s, int maxCount, long maxSize, boolean singleMediaType) {
        if (s != null) {
            selectedMedia = s;
        }
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        media = m;
        context = c;
        this.singleMediaType = singleMediaType;
    }

    /**
     * Row height derived from the screen width and the shared spacing value; with a width of 1080
     * and spacing of 4 it is 1080 / 4 - 4 = 266, using integer division.
     */
    int calculateItemSize() {
        int width = DisplayUtils.getScreenWidth(this.context);
        int spacing = com.qx.pv.lib.view.ItemSpacing.spacing;
        return width / spacing - spacing;
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    public ArrayList<PVMedia> getSelectedMedia() {
        return selectedMedia;
    }

    /**
     * 判断多媒体是否选择过
     */
    public int indexOfSelected(PVMedia media) {
        // Returns the index of the first entry with an equal path, or -1.
        if (selectedMedia.size() <= 0) {
            return -1;
        }

        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).path.equals(media.path)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(final MediaHolder holder, int position) {
        final PVMedia item = media.get(position);
        Uri uri = Uri.parse("file://" + item.path);
        Glide.with(this.context).load(uri).into(holder.image);

        // The size overlay is shown only for a video.
        if (item.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            holder.videoInfo.setVisibility(View.VISIBLE);
            holder.sizeText.setText(sizeFormatter.format(item.size));
        } else {
            holder.videoInfo.setVisibility(View.INVISIBLE);
        }

        // Row state is recomputed from the selection list on every bind, so recycled rows do not
        // keep another item's mask.
        final int index = indexOfSelected(item);
        holder.mask.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
        holder.check.setImageDrawable(index < 0 ? ContextCompat.getDrawable(this.context, R.drawable.btn_unselected) : ContextCompat.getDrawable(this.context, R.drawable.btn_selected));

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up again at tap time because the selection may have changed
                // since the row was bound.
                int selectedIndex = indexOfSelected(item);
                // The count limit only blocks adding: an already selected item can still be
                // removed when the list is full.
                if (selectedMedia.size() >= maxCount && selectedIndex < 0) {
                    Toast.makeText(context, context.getString(R.string.msg_amount_limit), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The size check runs before it is known whether the tap adds or removes, so it
                // applies to deselecting as well.
                if (item.size > maxSize) {
                    Toast.makeText(context, context.getString(R.string.msg_size_limit) + SizeFormatter.formatSize(maxSize), Toast.LENGTH_LONG).show();
                    return;
                }
                //单媒体判断
                if (singleMediaType && selectedMedia != null && selectedMedia.size() > 0 && selectedMedia.get(0).mediaType != item.mediaType) {
                    ToastUtils.show("不能同时选择图片或视频");
                    return;
                }
                // The tapped row is updated directly from the pre-toggle index instead of through
                // a notify method, so other rows are not redrawn.
                holder.mask.setVisibility(selectedIndex >= 0 ? View.INVISIBLE : View.VISIBLE);
                holder.check.setImageDrawable(selectedIndex >= 0 ? ContextCompat.getDrawable(context, R.drawable.btn_unselected) : ContextCompat.getDrawable(context, R.drawable.btn_selected));
                toggleSelection(item);

                listener.onItemSelected(v, item, selectedMedia);
            }
        });
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_view_item, parent, false);

        return new MediaHolder(view);
    }

    /**
     * Item选择监听器
     *
     * @param listener Item选择监听器
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 切换媒体选择状态
     *
     * @param media 媒体
     */
    public void toggleSelection(PVMedia media) {
        int index = indexOfSelected(media);

        // Adds the item when no entry has its path, otherwise removes the matching entry.
        if (index == -1) {
            selectedMedia.add(media);
        } else {
            selectedMedia.remove(index);
        }
    }

    /**
     * 设置媒体
     *
     * @param m 媒体
     */
    public void setMedia(ArrayList<PVMedia> m) {
        media = m;
        notifyDataSetChanged();
    }

    /**
     * 设置已经选择媒体集合
     *
     * @param s 已经选择媒体集合
     */
    public void setSelectedMedia(ArrayList<PVMedia> s) {
        // A null argument keeps the current selection but still redraws every row.
        if (s != null) {
            selectedMedia = s;
        }

        notifyDataSetChanged();
    }

    public class MediaHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView check;
        public View mask;
        public RelativeLayout videoInfo;
        public TextView sizeText;

        public MediaHolder(View view) {
            super(view);
            image = view.findViewById(R.id.media_image);
            check = view.findViewById(R.id.check_image);
            mask = view.findViewById(R.id.mask_view);
            videoInfo = view.findViewById(R.id.video_info);
            sizeText = view.findViewById(R.id.textView_size);
            // The height comes from calculateItemSize.
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calculateItemSize()));
        }
    }

    /**
     * Item选择监听器
     */
    public interface OnItemSelectListener {
        void onItemSelected(View view, PVMedia media, ArrayList<PVMedia> selectedMedia);
    }
}
