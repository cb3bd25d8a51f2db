/*
 * Grid adapter for picker images, with an optional camera tile at position 0 that shifts every
 * image one place down. It keeps the current folder's media list and a selected list. Selection is
 * matched by file path, and each selected tile shows its 1-based place in the selected list. Taps
 * on the check badge toggle selection within maxSelectNum; tile taps go either to the
 * PictureSelectListener or to the same toggle, depending on mode and checkClickable. Each
 * selection change is reported through onSelectionChanged with the live list, which callers also
 * read and edit through getSelectedList.
 */
package com.qx.pv.lib.kuaixun;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.pv.lib.R;
import com.qx.pv.lib.model.PVLocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context context;
    private List<PVLocalMedia> mediaList = new ArrayList<>();
    /**
     * Handed out and replaced by reference; KuaiXunImageActivity edits this list directly and then
     * passes it back to setSelectedList.
     */
    private List<PVLocalMedia> selectedList = new ArrayList<>();
    private PictureSelectListener selectListener;
    private boolean showCamera = true;
    /**
     * When true, the badge toggles selection and a tile tap goes to the listener; the activity
     * passes its enablePreview flag here.
     */
    private boolean checkClickable = true;
    private int maxSelectNum;
    /**
     * Compared with KuaiXunImageActivity.MODE_SINGLE; the default 1 equals MODE_MULTIPLE.
     */
    private int mode = 1;

    public interface PictureSelectListener {
        void onSelectionChanged(List<PVLocalMedia> selectedPictures);
        void onItemClick(PVLocalMedia picture, int position);
        void onCameraClick();
    }

    public PictureGridAdapter(Context context, int max, int mode, boolean showCamera, boolean checkClickable) {
        this.context = context;
        this.mode = mode;
        maxSelectNum = max;
        this.showCamera = showCamera;
        this.checkClickable = checkClickable;
    }

    public void setMediaList(List<PVLocalMedia> list) {
        // Keeps the caller's list itself, so later changes to it show up after the next refresh.
        mediaList = list;
        notifyDataSetChanged();
    }

    public void setSelectedList(List<PVLocalMedia> list) {
        selectedList = list;
        notifyDataSetChanged();
        // Refreshes tiles first, then notifies, so the listener sees the same list the grid now
        // shows.
        if (selectListener != null) {
            selectListener.onSelectionChanged(selectedList);
        }
    }

    public List<PVLocalMedia> getMediaList() {
        return mediaList;
    }

    public List<PVLocalMedia> getSelectedList() {
        return selectedList;
    }

    public boolean isSelected(PVLocalMedia media) {
        // Matches by path, so a different PVLocalMedia object for the same file still counts as
        // selected.
        for (PVLocalMedia selectedMedia : selectedList) {
            if (selectedMedia.getPath().equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With selected paths [a, b, c], binding b shows "2"; unselected media get an empty badge.
     */
    public void updateIndex(PictureViewHolder vh, PVLocalMedia media) {
        vh.checkText.setText("");
        for(int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getPath().equals(media.getPath())) {
                vh.checkText.setText("" +(i + 1));
                break;
            }
        }
    }

    public void setItemSelected(PictureViewHolder vh, boolean select) {
        vh.checkText.setSelected(select);
        if (select) {
            vh.picture.setColorFilter(context.getResources().getColor(R.color.pv_image_overlay2), PorterDuff.Mode.SRC_ATOP);
            vh.checkText.setBackgroundResource(R.drawable.bg_choose_pic);
        } else {
            vh.picture.setColorFilter(context.getResources().getColor(R.color.pv_image_overlay), PorterDuff.Mode.SRC_ATOP);
            vh.checkText.setBackgroundResource(R.drawable.bg_unchoose_pic);
        }
    }

    private void toggleSelect(PictureViewHolder vh, PVLocalMedia media) {
        // The current state is read from the badge's selected flag set at bind time, not from the
        // list.
        boolean selected = vh.checkText.isSelected();
        // Only adding is capped. With maxSelectNum 9 and nine selected, tapping an unselected tile
        // shows a toast and changes nothing, while deselecting still works.
        if (selectedList.size() >= maxSelectNum && !selected) {
            Toast.makeText(context, context.getString(R.string.pv_message_max_num, maxSelectNum), Toast.LENGTH_LONG).show();
            return;
        }
        if (selected) {
            // Removal matches by path, and the break right after remove stops the for-each from
            // iterating a list it just changed. The full refresh renumbers the tiles after the
            // removed one.
            for (PVLocalMedia picture : selectedList) {
                if (picture.getPath().equals(media.getPath())) {
                    selectedList.remove(picture);
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // Appended last, so the existing numbers stay valid and only this tile's badge needs
            // updating below.
            selectedList.add(media);
        }

        // indexOf relies on PVLocalMedia equality, unlike the path matching used elsewhere in this
        // adapter.
        if (selectedList.indexOf(media) == -1){
            vh.checkText.setText("");
        } else {
            vh.checkText.setText("" + (1 + selectedList.indexOf(media)));
        }

        setItemSelected(vh, !selected);

        if(selectListener != null){
            selectListener.onSelectionChanged(selectedList);
        }
    }

    public void setSelectListener(PictureSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public int getItemCount() {
        // With the camera tile shown, 10 images give 11 items.
        return showCamera ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            CameraViewHolder vh = (CameraViewHolder) holder;
            vh.cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onCameraClick();
                    }
                }
            });
        } else {
            PictureViewHolder vh = (PictureViewHolder) holder;
            // Position 3 with the camera tile maps to mediaList index 2.
            final PVLocalMedia media = mediaList.get(showCamera ? position - 1 : position);
            // Loads from the file path, centre-cropped, with a half-size thumbnail first and the
            // placeholder while loading or on error.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.pv_image_placeholder)
                            .error(R.drawable.pv_image_placeholder)
                            .dontAnimate())
                    .load(new File(media.getPath()))
                    .thumbnail(0.5f)
                    .into(vh.picture);

            if (mode == KuaiXunImageActivity.MODE_SINGLE) {
                // Single mode hides the badge, since a pick there goes through onItemClick.
                vh.checkText.setVisibility(View.GONE);
            }

            // Both style and number are reset on every bind, because recycled holders keep the
            // previous tile's state.
            setItemSelected(vh, isSelected(media));
            updateIndex(vh, media);

            // The badge listener exists only when checkClickable is set; otherwise selection goes
            // through the tile tap below.
            if (checkClickable) {
                vh.checkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSelect(vh, media);
                    }
                });
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single mode or checkClickable sends the tap to the listener with the
                    // camera-adjusted index. Otherwise, or with no listener set, the tap toggles
                    // selection like the badge.
                    if ((mode == KuaiXunImageActivity.MODE_SINGLE || checkClickable) && selectListener != null) {
                        selectListener.onItemClick(media, showCamera ? position - 1 : position);
                    } else {
                        toggleSelect(vh, media);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pv_item_camera, parent, false);
            return new CameraViewHolder(view);
        }
        // Every position other than the camera tile uses the picture layout with a check badge.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pv_item_picture2, parent, false);
        return new PictureViewHolder(context, view);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView picture;
        TextView checkText;

        public PictureViewHolder (Context context, View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.picture = itemView.findViewById(R.id.picture);
            this.checkText = itemView.findViewById(R.id.tv_check);
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        View cameraView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            this.cameraView = itemView;
        }
    }
}
