/*
 * Image picker screen with a grid of local images grouped by folder, a horizontal strip of the
 * current selection, a folder popup and a send button. It returns the chosen file paths to the
 * caller as a string list under EXTRA_OUTPUT_LIST. Options arrive as intent extras written by
 * start and read in initData, which then builds both lists, wires listeners and loads folders
 * asynchronously. PictureGridAdapter owns the selected list; the activity and the strip read and
 * change that same list object and push changes back through setSelectedList, which fires
 * onSelectionChanged. Picks also return from the preview, crop and camera screens through
 * onActivityResult.
 */
package com.qx.pv.lib.kuaixun;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.pv.lib.R;
import com.qx.pv.lib.adapter.FolderListAdapter;
import com.qx.pv.lib.utils.DisplayUtils;
import com.qx.pv.lib.utils.FileUriUtils;
import com.qx.pv.lib.utils.GridSpacingItemDecoration;
import com.qx.pv.lib.utils.LocalMediaLoader;
import com.qx.pv.lib.model.PVLocalMedia;
import com.qx.pv.lib.model.PVLocalMediaFolder;
import com.qx.pv.lib.view.PVImageCropActivity;
import com.qx.pv.lib.view.PVImagePreviewActivity;
import com.cylenex.architecture.base.BaseActivity;
import com.cylenex.architecture.utils.ToastUtils;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

public class KuaiXunImageActivity extends BaseActivity {

    public Context context;
    public static final int REQUEST_SELECT_IMAGE = 66;
    public static final int REQUEST_CAMERA = 67;
    public static final String EXTRA_OUTPUT_LIST = "outputList";
    public static final String EXTRA_CAMERA_PATH = "CameraPath";
    /**
     * When true, onRestart finishes the activity. It is set only for autoTakePhoto and is cleared
     * by startCrop, startPreview and any RESULT_OK result.
     */
    private boolean finishOnRestart = false;
    private PictureGridAdapter pictureAdapter;
    private SelectedPicAdapter selectedAdapter;

    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";
    public static final String EXTRA_AUTO_TAKE_PHOTO = "autoTakePhoto";
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    private int maxSelectNum = 9;
    private int selectMode = MODE_MULTIPLE;
    /**
     * Used only for the recommendation text; start always writes it, and 9 is the fallback when
     * the extra is missing.
     */
    private int recommendSize=0;
    private boolean showCamera = true;
    private boolean enablePreview = true;
    private boolean enableCrop = false;
    private boolean autoTakePhoto = false;
    private FolderPopupWindow folderWindow;
    private String cameraPath;

    private int spanCount = 4;

    ImageView backButton;

    TextView titleView;

    LinearLayout chooseLayout;

    RecyclerView folderList;

    RecyclerView chosenList;

    TextView sendButton;

    TextView recommendText;

    @Override
    protected int getLayoutId() {
        return R.layout.kuaixun_activity;
    }

    @Override
    protected void initData() {
        // Uses recommendText, folderWindow and the list views found in initView, so initView has
        // to have run before this method.
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        enablePreview = getIntent().getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);
        enableCrop = getIntent().getBooleanExtra(EXTRA_ENABLE_CROP, false);
        autoTakePhoto = getIntent().getBooleanExtra(EXTRA_AUTO_TAKE_PHOTO, false);
        // Read with a literal key that must match the one start writes.
        recommendSize=getIntent().getIntExtra("recommendSize", 9);;
        recommendText.setText(recommendSize+"个素材效果最佳");
        // Multiple mode never crops and single mode never previews. So onItemClick's preview, then
        // crop, then return order picks preview or direct return in multiple mode, and crop or
        // direct return in single mode.
        if (selectMode == MODE_MULTIPLE) {
            enableCrop = false;
        } else {
            enablePreview = false;
        }

        initRecyclerViews();

        initListeners();

        // Folders arrive through a callback. The first folder's images fill the grid, so the
        // callback expects a non-empty list.
        new LocalMediaLoader(this, LocalMediaLoader.TYPE_IMAGE).loadFolders(new LocalMediaLoader.FolderLoadCallback() {
            @Override
            public void onFoldersLoaded(List<PVLocalMediaFolder> folders) {
                folderWindow.setFolders(folders);
                pictureAdapter.setMediaList(folders.get(0).getImages());
            }
        });

        if (autoTakePhoto) {
            finishOnRestart = true;
        }

    }

    @Override
    protected void initView() {

        // Created here so that initListeners, run later from initData, can attach the folder click
        // listener to it.
        folderWindow = new FolderPopupWindow(this);
        backButton = findViewById(R.id.iv_return);
        titleView = findViewById(R.id.tv_name);
        chooseLayout = findViewById(R.id.lly_choose);
        folderList = findViewById(R.id.folder_list);
        chosenList = findViewById(R.id.rcy_choose);
        sendButton = findViewById(R.id.tv_send);
        recommendText = findViewById(R.id.tv_recommend);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same header tap opens the folder popup under chooseLayout or closes it if it is
        // already showing.
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    folderWindow.showAsDropDown(chooseLayout);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithMedia(pictureAdapter.getSelectedList());
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches the picker for a result under REQUEST_SELECT_IMAGE; the caller reads the paths from
     * EXTRA_OUTPUT_LIST in its onActivityResult.
     */
    public static void start(Activity activity, int maxSelectNum, int selectMode, boolean showCamera, boolean enablePreview, boolean enableCrop, boolean autoTakePhoto, int recommendSize) {
        Intent intent = new Intent(activity, KuaiXunImageActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, selectMode);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        intent.putExtra(EXTRA_AUTO_TAKE_PHOTO, autoTakePhoto);
        intent.putExtra("recommendSize", recommendSize);
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    private void initRecyclerViews(){
        // folderList is the image grid here: spanCount columns, four by default, with 2dp spacing.
        folderList.setHasFixedSize(true);
        folderList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DisplayUtils.dp2px(this, 2.0F), false));
        folderList.setLayoutManager(new GridLayoutManager(this, spanCount));
        pictureAdapter = new PictureGridAdapter(KuaiXunImageActivity.this, maxSelectNum, selectMode, showCamera, enablePreview);
        folderList.setAdapter(pictureAdapter);

        // Deleting from the strip removes the item from the grid adapter's own selected list,
        // matched by PVLocalMedia equality, and then re-sets that list. This refreshes the grid's
        // badge numbers and, through onSelectionChanged, the strip itself.
        selectedAdapter = new SelectedPicAdapter(this, new SelectedPicAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(PVLocalMedia media) {
                pictureAdapter.getSelectedList().remove(media);
                pictureAdapter.setSelectedList(pictureAdapter.getSelectedList());
            }
        });

        chosenList.setHasFixedSize(true);
        // The strip scrolls horizontally, although its spacing decoration is still given
        // spanCount.
        chosenList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DisplayUtils.dp2px(this, 10.0F), false));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chosenList.setLayoutManager(manager);
        chosenList.setAdapter(selectedAdapter);
    }

    public void finishWithResult(ArrayList<String> selectedPictures) {
        // The only exit that sets a result; every pick path, whether send, preview, crop, camera
        // or a single tap, ends here with RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_OUTPUT_LIST, selectedPictures));
        finish();
    }

    public void finishWithPath(String picture) {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture);
        finishWithResult(pictures);
    }

    public void finishWithMedia(List<PVLocalMedia> mediaList) {
        ArrayList<String> result = new ArrayList<>();
        // Keeps selection order; an empty list yields an empty result rather than a cancel.
        for (PVLocalMedia media : mediaList) {
            result.add(media.getPath());
        }
        finishWithResult(result);
    }

    public void initListeners() {
        pictureAdapter.setSelectListener(new PictureGridAdapter.PictureSelectListener() {
            @Override
            public void onSelectionChanged(List<PVLocalMedia> selectedPictures) {
                // Send is enabled only when at least one image is selected, and its background and
                // text colour are switched to match.
                boolean enable = selectedPictures.size() != 0;
                sendButton.setEnabled(enable);
                if (enable) {
                    sendButton.setBackgroundResource(R.drawable.bg_kuaixun_unsend);
                    sendButton.setTextColor(getResources().getColor(R.color.pv_white));
                } else {
                    sendButton.setBackgroundResource(R.drawable.bg_kuaixun_send);
                    sendButton.setTextColor(getResources().getColor(R.color.ff818181));
                }
                // The strip gets the same list object the grid holds, not a copy.
                selectedAdapter.setData(selectedPictures);
            }

            @Override
            public void onItemClick(PVLocalMedia media, int position) {
                if (enablePreview) {
                    // The position passed here is already the index into mediaList, with the
                    // camera tile excluded.
                    startPreview(pictureAdapter.getMediaList(), position);
                } else if (enableCrop) {
                    startCrop(media.getPath());
                } else {
                    finishWithPath(media.getPath());
                }
            }

            @Override
            public void onCameraClick() {
                startCamera();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithMedia(pictureAdapter.getSelectedList());
            }
        });

        folderWindow.setOnFolderSelectListener(new FolderListAdapter.OnFolderClickListener() {
            @Override
            public void onFolderClick(String folderName, List<PVLocalMedia> images) {
                // Picking a folder closes the popup, swaps the grid's contents to that folder's
                // images and shows its name as the title.
                folderWindow.dismiss();
                pictureAdapter.setMediaList(images);
                titleView.setText(folderName);
            }
        });

    }

    public void startCrop(String picture) {
        // Leaving for the crop screen must not close this activity when the user comes back
        // without a result.
        finishOnRestart = false;
        PVImageCropActivity.start(this, picture);
    }

    /**
     * Takes a photo with the camera app into a new file of ours (shared through the FileProvider);
     * onActivityResult then picks it.
     */
    public void startCamera() {
        File file = FileUriUtils.createOutputFile(this);
        // Stored in a field, and saved in onSaveInstanceState, because onCameraDone takes the
        // photo's location from this field rather than from the result intent.
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".authority.fileprovider", file));
        // Lets the camera app write into the file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可用的相机");
        }
    }

    /**
     * The new photo goes into the gallery; in single mode it is cropped or returned at once,
     * otherwise it joins the selection (while the maximum allows).
     */
    private void onCameraDone() {
        // Adds the new file to the media store so it appears in later folder loads.
        MediaScannerConnection.scanFile(this, new String[]{cameraPath}, null, null);
        if (selectMode == MODE_SINGLE) {
            if (enableCrop) {
                startCrop(cameraPath);
            } else {
                finishWithPath(cameraPath);
            }
        } else if (pictureAdapter.getSelectedList().size() >= maxSelectNum) {
            // In multiple mode a full selection leaves the photo saved but unselected, and a toast
            // shows the limit.
            ToastUtils.show(getString(R.string.pv_message_max_num, maxSelectNum));
        } else {
            // Changes the shared list in place, then re-sets it so the grid and strip refresh.
            pictureAdapter.getSelectedList().add(new PVLocalMedia(cameraPath));
            pictureAdapter.setSelectedList(pictureAdapter.getSelectedList());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path if the activity was recreated while the camera app was
        // in front.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(EXTRA_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_CAMERA_PATH, cameraPath);
    }

    public void startPreview(List<PVLocalMedia> mediaList, int position) {
        finishOnRestart = false;
        // Sends the whole current folder plus the live selected list, so preview can show the same
        // selection and return a changed one.
        PVImagePreviewActivity.start(this, mediaList, pictureAdapter.getSelectedList(), maxSelectNum, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, leaving the selection and
        // finishOnRestart as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Any successful result means the user acted, so coming back to this screen should not
            // close it.
            finishOnRestart = false;

            // A preview result carries isDone plus the selected list as a Serializable. If
            // isDone is false, only the selection is synced back.
            if (requestCode == PVImagePreviewActivity.REQUEST_PREVIEW) {
                boolean isDone = data.getBooleanExtra(PVImagePreviewActivity.EXTRA_IS_DONE, false);
                // Unchecked cast; the list is whatever the preview screen put under
                // EXTRA_OUTPUT_LIST.
                List<PVLocalMedia> picturesForSelect = (List<PVLocalMedia>) data.getSerializableExtra(PVImagePreviewActivity.EXTRA_OUTPUT_LIST);
                if (isDone) {
                    finishWithMedia(picturesForSelect);
                } else {
                    // pass through selected images but not done.
                    pictureAdapter.setSelectedList(picturesForSelect);
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // The camera result intent is not read; onCameraDone works from cameraPath.
                onCameraDone();
            } else if (requestCode == PVImageCropActivity.REQUEST_CODE_CROP) {
                // A crop result returns a single path under OUTPUT_PATH.
                String picture = data.getStringExtra(PVImageCropActivity.OUTPUT_PATH);
                finishWithPath(picture);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the picker on return only while the flag is still set.
        if (finishOnRestart) {
            finish();
        }
    }
}
