/*
 * Adapter for the horizontal strip of selected thumbnails, each with a delete button. It shows
 * whatever list setData hands it, without copying, and reports delete taps to the
 * OnItemDeleteListener given at construction, which must not be null. It never changes its list
 * itself; in the picker, the listener removes the item from the shared selected list, and the
 * refresh comes back through setData.
 */
package com.qx.pv.lib.kuaixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.pv.lib.R;
import com.qx.pv.lib.model.PVLocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectedPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PVLocalMedia> mediaList = new ArrayList<>();
    private Context context;
    private OnItemDeleteListener deleteListener;

    public interface OnItemDeleteListener {
        void onDelete(PVLocalMedia media);
    }

    public SelectedPicAdapter(Context context, OnItemDeleteListener listener) {
        this.context = context;
        deleteListener = listener;
    }

    public void setData(List<PVLocalMedia> mediaList) {
        // In the picker this is the grid adapter's own selected list, so the strip's order matches
        // the grid's badge numbers.
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedViewHolder vh = (SelectedViewHolder) holder;
        PVLocalMedia media = mediaList.get(position);
        // Same Glide settings as the grid, so a thumbnail looks the same in both places.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.pv_image_placeholder)
                        .error(R.drawable.pv_image_placeholder)
                        .dontAnimate())
                .load(new File(media.getPath()))
                .thumbnail(0.5f)
                .into(vh.pic);
        vh.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. After a delete, setData's full refresh
                // rebinds every row, so the captured positions match the list again.
                deleteListener.onDelete(mediaList.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_pic, parent, false);
        return new SelectedViewHolder(context, view);
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView pic;
        ImageView deleteBtn;

        public SelectedViewHolder(Context context, View itemView) {
            super(itemView);
            this.itemView = itemView;
            pic = itemView.findViewById(R.id.iv_pic);
            deleteBtn = itemView.findViewById(R.id.iv_delete);
        }
    }
}
