/*
 * Builds the media grid and a folder popup straight away, then loads the device's media on a
 * worker thread and posts the folders back to the main thread, where folder 0 is shown. The popup,
 * the grid and the done label share state through the two adapters. Choosing a folder hands that
 * folder's media to the grid adapter, and each selection change refreshes the count on the done
 * label.
 */
package com.qx.pv.lib.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.pv.lib.R;
import com.qx.pv.lib.adapter.FolderAdapter;
import com.qx.pv.lib.adapter.MediaAdapter;
import com.qx.pv.lib.model.PVFolder;
import com.qx.pv.lib.model.PVMedia;
import com.qx.pv.lib.utils.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks images and videos from the device by folder. Returns RESULT_CODE with the chosen
 * ArrayList<PVMedia> under EXTRA_RESULT to the caller's onActivityResult (request REQUEST_CODE);
 * back returns nothing.
 */
public class PVPickerActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 200;
    /**
     * A custom result code rather than RESULT_OK, so callers must compare against this value.
     */
    public static final int RESULT_CODE = 19901026;
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Extra keys that start writes and onCreate reads back.
     */
    public static final String SELECT_MODE = "select_mode";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SINGLE_MEDIA_TYPE = "single_media_type";
    public static final String DEFAULT_SELECTED_LIST = "default_list";
    /** Modes as the callers use them: 102 images only, 101 images and videos, 100 videos only. */
    public static final int PICKER_VIDEO = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_IMAGE = 102;
    /** Largest file that may be picked, in bytes (180 MB). */
    public static final long MAX_SELECT_SIZE = 188743680;

    private int maxCount;
    private TextView doneText;
    private TextView categoryButton;
    private MediaAdapter mediaAdapter;
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;

    /**
     * Mode, maximum and single-type flag are plain extras. The preselected list is carried as a
     * Parcelable list, read back in onCreate and handed to the grid adapter.
     */
    public static void start(Activity activity, ArrayList<PVMedia> selected, boolean singleMediaType, int mode, int maxCount) {
        Intent intent = new Intent(activity, PVPickerActivity.class);
        intent.putExtra(SELECT_MODE, mode);
        intent.putExtra(MAX_SELECT_COUNT, maxCount);
        intent.putExtra(SINGLE_MEDIA_TYPE, singleMediaType);
        intent.putParcelableArrayListExtra(DEFAULT_SELECTED_LIST, selected);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pv_activity_picker);
        // Without a mode the picker shows both images and videos. Without a maximum it allows 9.
        final int mode = getIntent().getIntExtra(SELECT_MODE, PICKER_IMAGE_VIDEO);
        maxCount = getIntent().getIntExtra(MAX_SELECT_COUNT, 9);
        ArrayList<PVMedia> selected = getIntent().getParcelableArrayListExtra(DEFAULT_SELECTED_LIST);

        doneText = findViewById(R.id.done);
        categoryButton = findViewById(R.id.category_btn);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // ItemSpacing.spacing serves as both the column count and the pixel gap. With 4 and no
        // edge gap, each gap is 4 px and each cell gives up 3 px of width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, ItemSpacing.spacing));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(ItemSpacing.spacing, ItemSpacing.spacing, false));
        // The grid starts empty and is filled by showFolder once loading ends. The preselected
        // list, the maximum, the size limit and the single-type flag are handed to the adapter.
        mediaAdapter = new MediaAdapter(new ArrayList<PVMedia>(), this, selected, maxCount, MAX_SELECT_SIZE,
                getIntent().getBooleanExtra(SINGLE_MEDIA_TYPE, false));
        mediaAdapter.setOnItemSelectListener(new MediaAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, PVMedia media, ArrayList<PVMedia> selectedMedia) {
                showDone();
            }
        });
        recyclerView.setAdapter(mediaAdapter);
        showDone();

        folderAdapter = new FolderAdapter(new ArrayList<PVFolder>(), this);
        folderPopup = new ListPopupWindow(this);
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setAnchorView(categoryButton);
        // Modal, so the popup takes all input while open, and a touch outside dismisses it rather
        // than reaching the grid.
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFolder(position);
                folderPopup.dismiss();
            }
        });
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category button toggles the popup open or shut.
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    folderPopup.show();
                }
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, mediaAdapter.getSelectedMedia()));
                finish();
            }
        });
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
            }
        });

        final Handler main = new Handler(Looper.getMainLooper());
        // Loading runs off the main thread. The folder adapter and the grid are touched only in
        // the runnable posted to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<PVFolder> folders = loadFolders(mode);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        folderAdapter.setFolders(folders);
                        // Index 0 is the all-media folder, which loadFolders always puts first.
                        showFolder(0);
                    }
                });
            }
        }).start();
    }

    private void showDone() {
        doneText.setText("完成(" + mediaAdapter.getSelectedMedia().size() + "/" + maxCount + ")");
    }

    /**
     * Marks the folder in the folder adapter, shows its name on the category button, then gives
     * the grid that adapter's selected media.
     */
    private void showFolder(int position) {
        folderAdapter.setSelectedIndex(position);
        categoryButton.setText(folderAdapter.getItem(position).name);
        mediaAdapter.setMedia(folderAdapter.getSelectedMedia());
    }

    /**
     * The device's media of the mode, newest first: folder "全部" with all of them, then one
     * folder per parent directory.
     */
    private ArrayList<PVFolder> loadFolders(int mode) {
        String image = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        String video = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        // Mode 102 selects images, mode 100 selects videos, and any other mode selects both,
        // joined by OR.
        String selection = mode == PICKER_IMAGE ? image : mode == PICKER_VIDEO ? video : image + " OR " + video;
        // The column order is fixed by the reads below: index 0 is the path, then name, date
        // added, type, size and id at 1 to 5.
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns._ID};
        // The Files table holds images and videos together, so one query serves every mode.
        Uri uri = MediaStore.Files.getContentUri("external");
        PVFolder all = new PVFolder("全部");
        Map<String, PVFolder> byDir = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // No selection arguments are bound, and the order is newest first.
            cursor = getContentResolver().query(uri, projection, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, because the folder key comes from the path.
                if (path == null) {
                    continue;
                }
                String dir = new File(path).getParent();
                PVMedia media = new PVMedia(path, cursor.getString(1), cursor.getLong(2), cursor.getInt(3),
                        cursor.getLong(4), cursor.getInt(5), dir);
                // The LinkedHashMap keeps directories in order of their newest item, since rows
                // arrive newest first.
                PVFolder folder = byDir.get(dir);
                if (folder == null) {
                    folder = new PVFolder(new File(dir).getName());
                    byDir.put(dir, folder);
                }
                // Each item is counted in its own folder and in the all-media folder, and the same
                // object sits in both.
                folder.addMedia(media);
                folder.count++;
                all.addMedia(media);
                all.count++;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList<PVFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(byDir.values());
        return folders;
    }
}
