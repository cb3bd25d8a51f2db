/*
 * RecyclerView adapter for a video picker grid whose rows are one third of the display width tall,
 * with an optional camera tile at position 0 that launches system video capture. When the camera
 * tile is shown, video rows read items at position minus one. Each video row loads a thumbnail and
 * duration and uses the item's selected flag for the check icon and shadow. A check tap flips the
 * row, updates the item's flag and selectedCount, and informs the listener inherited from
 * BaseListAdapter; a row tap tries to open the video in another app.
 */
package com.qx.pv.lib.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.pv.lib.R;
import com.qx.pv.lib.utils.MediaUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.qx.pv.lib.model.PVvideoFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VideoAdapter extends BaseListAdapter<PVvideoFile, VideoAdapter.VideoHolder> {
    /**
     * Absolute path of the file requested by the latest camera tap; each tap overwrites it, and it
     * stays null until the first one.
     */
    public String captureFilePath;

    private boolean showCamera;
    private int maxCount;
    /**
     * Number of selections made through the check icons; it starts at 0 and changes only in the
     * check handler, not from the items' selected flags.
     */
    private int selectedCount=0;

    public VideoAdapter(Context context, boolean showCamera, int maxCount) {
        this(context, new ArrayList<PVvideoFile>(), showCamera, maxCount);
    }

    public VideoAdapter(Context context, ArrayList<PVvideoFile> list, boolean showCamera, int maxCount) {
        super(context, list);
        this.showCamera = showCamera;
        this.maxCount = maxCount;
    }

    private boolean isMaxReached() {
        // True once selectedCount reaches or passes maxCount, for example at 3 of maxCount 3.
        return selectedCount >= maxCount;
    }
    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        if (showCamera && position == 0) {
            // Camera and video rows share one layout, so both branches set each view's visibility
            // to undo whatever a recycled row showed before.
            holder.cameraIcon.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.shadow.setVisibility(View.INVISIBLE);
            holder.durationLayout.setVisibility(View.INVISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //隐式启动拍摄视频，返回状态区别不同type
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // The file name is VID_ followed by the local time formatted as
                    // yyyyMMdd_HHmmss, placed in the public DCIM directory.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                    File captureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/VID_" + timeStamp + ".mp4");
                    captureFilePath = captureFile.getAbsolutePath();
                    ContentValues cv = new ContentValues(1);
                    cv.put(MediaStore.Images.Media.DATA, captureFilePath);
                    // A MediaStore row is inserted with the file path, so the capture app writes
                    // to the content URI returned here and passed as EXTRA_OUTPUT.
                    Uri uriVideo = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriVideo);
                    // Quality 1 asks the capture app for high quality; the result comes back to
                    // the hosting activity with request code 513, which requires the context to be
                    // an Activity.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    ((Activity) context).startActivityForResult(intent, 513);
                }
            });
        } else {
            holder.cameraIcon.setVisibility(View.INVISIBLE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.durationLayout.setVisibility(View.VISIBLE);

            //取出当前位置的视频
            final PVvideoFile videoFile;
            // Shifts past the camera tile: with the camera shown, position 1 reads items index 0.
            if (showCamera) {
                videoFile = items.get(position - 1);
            }else {
                videoFile = items.get(position);
            }

            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(context).applyDefaultRequestOptions(requestOptions).load(videoFile.getPath()).into(holder.thumbnail);

            //选中状态，显示阴影和点亮图标
            if (videoFile.isSelected()) {
                holder.checkBox.setSelected(true);
                holder.shadow.setVisibility(View.VISIBLE);
            }else {
                holder.checkBox.setSelected(false);
                holder.shadow.setVisibility(View.INVISIBLE);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The limit blocks only new selections; an already checked row can always be
                    // unchecked.
                    if (!v.isSelected() && isMaxReached()) {
                        ToastUtils.show(context.getString(R.string.vw_up_to_max));
                        return;
                    }
                    if (v.isSelected()) {
                        holder.shadow.setVisibility(View.INVISIBLE);
                        holder.checkBox.setSelected(false);
                        selectedCount--;
                    } else {
                        holder.shadow.setVisibility(View.VISIBLE);
                        holder.checkBox.setSelected(true);
                        selectedCount++;
                    }
                    // The adapter position is read at tap time rather than taken from the bound
                    // position, then shifted past the camera tile.
                    int index = showCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                    // Stores the new state on the item, so a rebind of this row shows the same
                    // check and shadow.
                    items.get(index).setSelected(holder.checkBox.isSelected());

                    if (listener != null) {
                        listener.onSelectionChanged(holder.checkBox.isSelected(), items.get(index));
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // On API 24 and above only a message is shown; below that, the video is sent
                    // as a file URI to any app that handles ACTION_VIEW for video/mp4.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Toast.makeText(context, "暂不支持预览!", Toast.LENGTH_SHORT).show();
                    }else {
                        Uri uri = Uri.parse("file://" + videoFile.getPath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        if (MediaUtils.isIntentAvailable(context, intent)) {
                            context.startActivity(intent);
                        }else {
                            ToastUtils.show("No Application exists for camera!");
                        }
                    }
                }
            });

            holder.durationText.setText(MediaUtils.formatDuration(videoFile.getVideoDuration()));
        }
    }

    @Override
    public VideoAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.pv_layout_item_video_pick, parent, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (null != params) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // A display 1080 pixels wide gives rows 360 pixels tall; the height is set only when
            // the inflated view has layout params.
            params.height = wm.getDefaultDisplay().getWidth() / 3;
        }
        return new VideoHolder(itemView);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView cameraIcon;
        private ImageView thumbnail;
        private View shadow;
        private ImageView checkBox;
        private TextView durationText;
        private RelativeLayout durationLayout;

        public VideoHolder(View view) {
            super(view);
            cameraIcon = view.findViewById(R.id.iv_camera);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
            shadow = view.findViewById(R.id.shadow);
            checkBox = view.findViewById(R.id.cbx);
            durationText = view.findViewById(R.id.txt_duration);
            durationLayout = view.findViewById(R.id.layout_duration);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the camera tile.
        return showCamera ? items.size() + 1 : items.size();
    }
}
