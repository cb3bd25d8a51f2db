/*
 * RecyclerView adapter for a picture picker grid with an optional camera tile at position 0. When
 * the camera tile is shown, picture rows map to pictures at position minus one. Each picture row
 * loads a center-cropped thumbnail and shows selection through the check icon and a color overlay.
 * A tap either goes to togglePicture, which updates selectedPictures within maxCount and reports
 * the list, or goes to the listener as a preview or camera request, depending on mode,
 * previewEnabled and whether a listener is set. Selection is matched by path.
 */
package com.qx.pv.lib.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.pv.lib.R;
import com.qx.pv.lib.kuaixun.KuaiXunImageActivity;
import com.qx.pv.lib.model.PVLocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 条目视图类型
    public static final int TYPE_CAMERA = 1;
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to choose the camera
     * or picture layout.
     */
    public static final int TYPE_PICTURE = 2;

    private Context context;

    // 是否显示相机
    private boolean showCamera = true;

    // 是否可预览
    private boolean previewEnabled = true;

    // 图片选择模式，2 为单选
    private int mode = KuaiXunImageActivity.MODE_MULTIPLE;

    // 图片集合
    private List<PVLocalMedia> pictures = new ArrayList<>();

    // 已经选择的图片集合
    private List<PVLocalMedia> selectedPictures = new ArrayList<>();

    // 图片选择最大数量
    private int maxCount;

    // 逻辑监听器
    private OnPickListener listener;

    /**
     * 构造器
     *
     * @param context        上下文
     * @param maxCount       图片选择最大数量
     * @param mode           图片选择模式
     * @param showCamera     是否显示相机
     * @param previewEnabled 是否可预览
     */
    public MediaPickAdapter(Context context, int maxCount, int mode, boolean showCamera, boolean previewEnabled) {
        this.context = context;
        this.mode = mode;
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.previewEnabled = previewEnabled;
    }

    /**
     * 图片选择
     */
    private void togglePicture(@NonNull PictureHolder holder, PVLocalMedia picture) {
        // The check icon's selected state is taken as the picture's current state, so the row must
        // have been bound through setItemSelected before a tap.
        boolean isSelected = holder.checkBox.isSelected();
        // Removing is always allowed; adding is allowed only while fewer than maxCount pictures
        // are selected, so with maxCount 9 and 9 selected a new tap shows the limit message.
        if (selectedPictures.size() < maxCount || isSelected) {
            if (isSelected) {
                for (PVLocalMedia item : selectedPictures) {
                    if (item.getPath().equals(picture.getPath())) {
                        // Breaking right after the remove stops the for-each loop from touching
                        // the list it just changed, which would throw
                        // ConcurrentModificationException.
                        selectedPictures.remove(item);
                        break;
                    }
                }
            } else {
                selectedPictures.add(picture);
            }
            setItemSelected(holder, !isSelected);
            if (listener != null) {
                listener.onSelectionChanged(selectedPictures);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.pv_message_max_num, maxCount), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置图片集合
     *
     * @param pictures 图片集合
     */
    public void setPictures(List<PVLocalMedia> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    /**
     * 设置已经选择图片序列
     *
     * @param selectedPictures 已经选择图片序列
     */
    public void setSelectedPictures(List<PVLocalMedia> selectedPictures) {
        // Stores the given list itself, then redraws all rows and reports the list to the listener
        // at once.
        this.selectedPictures = selectedPictures;

        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(this.selectedPictures);
        }
    }

    /**
     * 获取图片集合
     *
     * @return 图片集合
     */
    public List<PVLocalMedia> getPictures() {
        return pictures;
    }

    /**
     * 获取已经选择图片序列
     *
     * @return 已经选择图片序列
     */
    public List<PVLocalMedia> getSelectedPictures() {
        return selectedPictures;
    }

    /**
     * 图片是否已经被选择
     *
     * @param picture 图片
     * @return 是否被选择
     */
    public boolean isPictureSelected(PVLocalMedia picture) {
        // Compares by path, so a different object for the same file still counts as selected.
        for (PVLocalMedia item : selectedPictures) {
            if (item.getPath().equals(picture.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置图片选择状态
     *
     * @param holder   图片
     * @param selected 是否被选择
     */
    public void setItemSelected(@NonNull PictureHolder holder, boolean selected) {
        holder.checkBox.setSelected(selected);
        if (selected) {
            // The selected and unselected states differ only in the overlay color drawn over the
            // image with SRC_ATOP.
            holder.picture.setColorFilter(context.getResources().getColor(R.color.pv_image_overlay2), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.picture.setColorFilter(context.getResources().getColor(R.color.pv_image_overlay), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 设置逻辑监听器
     *
     * @param listener 逻辑监听器
     */
    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the camera tile, so 20 pictures give 21 rows.
        return showCamera ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 如果显示相机，那第一个返回拍照
        if (showCamera && position == 0) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The camera tile only forwards taps to the listener; with no listener set, tapping it
            // does nothing.
            CameraHolder cameraHolder = (CameraHolder) holder;

            cameraHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
        } else {
            final PictureHolder pictureHolder = (PictureHolder) holder;
            // Shifts past the camera tile: with the camera shown, position 3 binds pictures index
            // 2.
            final PVLocalMedia picture = pictures.get(this.showCamera ? position - 1 : position);
            Glide.with(context)
                 .applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.drawable.pv_image_placeholder).error(R.drawable.pv_image_placeholder).dontAnimate())
                 .load(new File(picture.getPath()))
                 .thumbnail(0.5f)
                 .into(pictureHolder.picture);

            // 如果是单选模式隐藏选择按钮
            if (mode == KuaiXunImageActivity.MODE_SINGLE) {
                // Single mode hides the check icon; mode is set only in the constructor, so every
                // picture row of one adapter follows the same rule.
                pictureHolder.checkBox.setVisibility(View.GONE);
            }

            setItemSelected(pictureHolder, isPictureSelected(picture));

            // The check icon toggles selection only when previewing is enabled; otherwise it gets
            // no listener of its own here.
            if (previewEnabled) {
                pictureHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePicture(pictureHolder, picture);
                    }
                });
            }

            // A row tap toggles selection in multiple mode with preview disabled, or whenever no
            // listener is set; in every other case it asks the listener to preview the picture.
            pictureHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果是多选模式并且可预览，不作为选取状态切换
                    if ((mode != KuaiXunImageActivity.MODE_SINGLE && !previewEnabled) || listener == null) {
                        // 切换选择状态
                        togglePicture(pictureHolder, picture);
                    } else {
                        // The index passed is the bind-time position shifted past the camera tile,
                        // matching the index into pictures.
                        listener.onPreview(picture, showCamera ? position - 1 : position);
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picture holders get the adapter's context, while the layouts are inflated from the
        // parent's context.
        if (viewType == TYPE_CAMERA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pv_item_camera, parent, false);
            return new CameraHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pv_item_picture, parent, false);
            return new PictureHolder(context, view);
        }
    }

    /**
     * 图片选择逻辑监听器
     */
    public interface OnPickListener {
        /**
         * 相机点击回调
         */
        void onCameraClick();

        /**
         * 预览回调
         *
         * @param picture  当前预览的图片
         * @param position 索引
         */
        void onPreview(PVLocalMedia picture, int position);

        /**
         * 已选择的图片序列变化回调
         *
         * @param selectedPictures 选中的图片序列
         */
        void onSelectionChanged(List<PVLocalMedia> selectedPictures);
    }

    /**
     * 图片ViewHolder
     */
    static class PictureHolder extends RecyclerView.ViewHolder {
        // 根视图，可点击使选中
        View root;

        // 图片
        ImageView picture;

        // 圆形选择器
        ImageView checkBox;

        /**
         * 构造器
         */
        public PictureHolder(Context context, @NonNull View view) {
            super(view);
            root = view;
            picture = view.findViewById(R.id.picture);
            checkBox = view.findViewById(R.id.tv_check);
        }
    }

    /**
     * 相机ViewHolder
     */
    static class CameraHolder extends RecyclerView.ViewHolder {
        // 根视图，可点击拍照
        View root;

        /**
         * 构造器
         */
        public CameraHolder(@NonNull View view) {
            super(view);
            root = view;
        }
    }
}
