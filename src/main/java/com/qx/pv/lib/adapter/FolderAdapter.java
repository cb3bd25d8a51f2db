/*
 * ListView adapter for a list of media folders, with one folder marked as selected. getView reuses
 * rows through a holder stored in the view tag. Each row shows the folder's first media as its
 * cover, its name and its media count, and only the row at selectedIndex shows the indicator.
 * setSelectedIndex and setFolders change that state and redraw the list, and getSelectedMedia
 * reads the media of the selected folder.
 */
package com.qx.pv.lib.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.qx.pv.lib.R;
import com.qx.pv.lib.model.PVFolder;
import com.qx.pv.lib.model.PVMedia;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
    ArrayList<PVFolder> folders;

    private LayoutInflater inflater;

    /**
     * Index into folders of the selected row; it starts at the first folder and is not adjusted
     * when setFolders replaces the list.
     */
    int selectedIndex = 0;

    private Context context;

    /**
     * 构造器
     *
     * @param folders 文件夹序列
     * @param c       上下文
     */
    public FolderAdapter(ArrayList<PVFolder> folders, Context c) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.folders = folders;
        context = c;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public PVFolder getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id of 0.
        return 0;
    }

    public ArrayList<PVMedia> getSelectedMedia() {
        // Assumes selectedIndex is a valid index into folders; with an empty list this get throws
        // IndexOutOfBoundsException.
        return folders.get(selectedIndex).getMedias();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FolderHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.folders_view_item, viewGroup, false);
            holder = new FolderHolder(view);
        } else {
            // A recycled row already carries the holder that the FolderHolder constructor put in
            // its tag.
            holder = (FolderHolder) view.getTag();
        }

        PVFolder folder = getItem(position);
        // The cover is the folder's first media, loaded as a file URI built from its path field.
        // An empty folder shows the default drawable.
        if (folder.getMedias().size() > 0) {
            PVMedia media = folder.getMedias().get(0);
            Glide.with(context).load(Uri.parse("file://" + media.path)).into(holder.cover);
        } else {
            holder.cover.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_image));
        }

        holder.name.setText(folder.name);
        // The count is joined to the count_string resource, so a folder with 12 media shows 12
        // followed by that text.
        holder.size.setText(folder.getMedias().size() + context.getString(R.string.count_string));
        holder.indicator.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

    /**
     * 设置被选择位置索引
     *
     * @param index 被选择位置索引
     */
    public void setSelectedIndex(int index) {
        // Skipping an unchanged index avoids redrawing every row.
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * 设置文件夹序列
     *
     * @param folders 文件夹序列
     */
    public void setFolders(ArrayList<PVFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    class FolderHolder {
        ImageView cover;
        TextView name;
        TextView path;
        TextView size;
        ImageView indicator;

        FolderHolder(View view) {
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(R.id.name);
            path = view.findViewById(R.id.path);
            size = view.findViewById(R.id.size);
            indicator = view.findViewById(R.id.indicator);
            view.setTag(this);
        }
    }
}
