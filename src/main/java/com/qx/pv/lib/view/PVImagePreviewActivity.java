/*
 * Receives two serialized lists and the limits through the intent, shows every picture on its own
 * pager page, and edits only its own copy of the selection. Page changes, box clicks and the done
 * button all lead to showPage, toggleCurrent and showDone. These read the current page and the
 * selection list, and the edited selection goes back in the result from either exit.
 */
package com.qx.pv.lib.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cylenex.architecture.utils.ToastUtils;
import com.qx.pv.lib.R;
import com.qx.pv.lib.model.PVLocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures from position on; the box below selects or drops the shown one (up
 * to the maximum). Returns RESULT_OK with EXTRA_IS_DONE (true from "done", false from back) and
 * the selection under EXTRA_OUTPUT_LIST.
 */
public class PVImagePreviewActivity extends AppCompatActivity {
    public static final int REQUEST_PREVIEW = 68;
    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_OUTPUT_LIST = "outputList";
    public static final String EXTRA_IS_DONE = "isDone";

    private List<PVLocalMedia> images;
    private ArrayList<PVLocalMedia> selectImages;
    private int maxSelectNum;
    private ViewPager pager;
    private TextView titleText;
    private TextView doneText;
    private CheckBox checkbox;

    /**
     * The lists are copied into ArrayLists, which are Serializable, before they go into the
     * intent. position must be a valid index of images.
     */
    public static void start(Activity activity, List<PVLocalMedia> images, List<PVLocalMedia> selectImages, int maxSelectNum, int position) {
        Intent intent = new Intent(activity, PVImagePreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_LIST, new ArrayList<>(images));
        intent.putExtra(EXTRA_PREVIEW_SELECT_LIST, new ArrayList<>(selectImages));
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pv_activity_image_preview);
        images = (List<PVLocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        selectImages = (ArrayList<PVLocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_SELECT_LIST);
        // Defaults to 9 when the caller sends no maximum.
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        pager = findViewById(R.id.preview_pager);
        titleText = findViewById(R.id.tv_title);
        doneText = findViewById(R.id.done_text);
        checkbox = findViewById(R.id.checkbox_select);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, since instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page and loaded from the file by Glide.
                // destroyItem removes it when the pager drops the page.
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(PVImagePreviewActivity.this).load(new File(images.get(position).getPath())).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(true);
            }
        });
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(false);
            }
        });
        // showPage is also called directly, since setting position 0 on a fresh pager changes no
        // page and so fires no onPageSelected.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        showPage(position);
    }

    private void showPage(int position) {
        titleText.setText((position + 1) + "/" + images.size());
        // Matched by path, not by object: the selection came through the intent as deserialized
        // copies, so the same picture is a different object.
        checkbox.setChecked(indexOfSelected(images.get(position)) >= 0);
        showDone();
    }

    private void showDone() {
        doneText.setText("完成(" + selectImages.size() + "/" + maxSelectNum + ")");
        // Done cannot be pressed with nothing selected, but back still can.
        doneText.setEnabled(!selectImages.isEmpty());
    }

    /**
     * A linear scan that returns the first index whose path equals the given one, or -1.
     */
    private int indexOfSelected(PVLocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            if (selectImages.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the shown picture to the selection or drops it; adding past the maximum is refused. */
    private void toggleCurrent() {
        PVLocalMedia media = images.get(pager.getCurrentItem());
        int index = indexOfSelected(media);
        if (index >= 0) {
            selectImages.remove(index);
        } else if (selectImages.size() >= maxSelectNum) {
            // At the limit an unselected picture is refused with a toast. An already selected one
            // is still dropped, because removal is checked first.
            ToastUtils.show(getString(R.string.pv_message_max_num, maxSelectNum));
        } else {
            selectImages.add(media);
        }
        // A CheckBox flips its own state before onClick runs, so the box is reset from the list.
        // This undoes the flip when the add was refused.
        checkbox.setChecked(indexOfSelected(media) >= 0);
        showDone();
    }

    private void finishWithResult(boolean isDone) {
        // Both exits return RESULT_OK, so the caller must read EXTRA_IS_DONE to tell them apart.
        // Edits made before going back are still returned.
        Intent data = new Intent();
        data.putExtra(EXTRA_IS_DONE, isDone);
        data.putExtra(EXTRA_OUTPUT_LIST, selectImages);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The system back key takes the same path as the return button.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }
}
