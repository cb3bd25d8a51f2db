/*
 * RecyclerView adapter listing local media folders, each with a center-cropped cover loaded from
 * the folder's first image path, its name, its image count and a selected mark. A tap on a row
 * acts only when a click listener is set: it moves the mark to that row, redraws all rows and
 * passes the folder's name and images to the listener. setFolders swaps the list in and redraws
 * it.
 */
package com.qx.pv.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.pv.lib.R;
import com.qx.pv.lib.model.PVLocalMedia;
import com.qx.pv.lib.model.PVLocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.LocalFolderHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setFolders is called; setFolders stores the
     * given list itself rather than a copy.
     */
    private List<PVLocalMediaFolder> folders = new ArrayList<>();
    private Context context;
    /**
     * Row that shows the selected mark; the first folder is marked until a row is tapped.
     */
    private int selectedPosition = 0;

    private OnFolderClickListener listener;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public FolderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置图片文件夹序列
     *
     * @param folders 文件夹序列
     */
    public void setFolders(List<PVLocalMediaFolder> folders) {
        // Keeps selectedPosition as it is, so after a swap the mark stays on the same index even
        // if that index now holds a different folder.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LocalFolderHolder holder, int position) {
        // 根据位置拿取指定图片文件夹
        final PVLocalMediaFolder folder = folders.get(position);

        // 设置图片
        Glide.with(context)
             .applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.drawable.pv_ic_placeholder))
             .load(new File(folder.getFirstImagePath()))
             .into(holder.firstImage);

        // 设置文件夹名称
        holder.folderName.setText(folder.getName());

        // 设置图片数量
        holder.imageNum.setText(context.getString(R.string.pv_num_postfix, folder.getImageNum()));

        // 设置选中状态
        holder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // The listener captures the bind-time position; each click rebinds all rows through
        // notifyDataSetChanged, so that position is refreshed whenever the list is redrawn.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap changes nothing, not even the selected mark.
                if (listener != null) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onFolderClick(folder.getName(), folder.getImages());
                }
            }
        });
    }

    @NonNull
    @Override
    public LocalFolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.pv_item_folder, parent, false);
        return new LocalFolderHolder(view);
    }

    /**
     * 设置文件夹点击监听器
     *
     * @param listener 文件夹点击监听器
     */
    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * 文件夹点击监听器
     */
    public interface OnFolderClickListener {
        /**
         * 回调
         *
         * @param folderName 文件夹名称
         * @param images     图片序列
         */
        void onFolderClick(String folderName, List<PVLocalMedia> images);
    }

    /**
     * 文件夹信息
     */
    class LocalFolderHolder extends RecyclerView.ViewHolder {

        // 根视图
        View root;

        // 目录封面
        ImageView firstImage;

        // 目录名称
        TextView folderName;

        // 目录中图片的数量
        TextView imageNum;

        // 被选择指示器
        ImageView selectedIcon;

        /**
         * 构造器
         *
         * @param view 视图
         */
        public LocalFolderHolder(View view) {
            super(view);
            root = view;
            firstImage = view.findViewById(R.id.first_image);
            folderName = view.findViewById(R.id.folder_name);
            imageNum = view.findViewById(R.id.image_num);
            selectedIcon = view.findViewById(R.id.is_selected);
        }
    }
}
