/*
 * Full-screen image viewer that pages through a list of image URLs, opening at a chosen index and
 * optionally showing one caption under every page. The static start methods pack the list, the
 * start index and the caption into an Intent. onCreate reads these extras, binds the views,
 * preloads Glide-backed PhotoViews whose count drives the n/total indicator, and attaches a pager
 * adapter that builds a PhotoView for each page. Tapping a page closes the viewer outside a
 * one-second window and starts a short background task that updates shared flags.
 */
package com.qx.pv.lib.showpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qx.pv.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片的activity  支持放大缩小， 点击退出等
 */
public class LookPhotoActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context context;

    private TextView indicator;
    private TextView description;
    private PhotoViewpager viewPager;
    private PhotoView[] photoViews;
    private int currentIndex; //当前第几张
    private List<String> photos;
    private String content;

    private ArrayList<String> photoList = new ArrayList<>();
    private long lastClickTime;//上次点击的时间
    private ImageView backButton;
    private boolean tapInProgress = false;
    private boolean tapConsumed = false;
    private boolean exitRequested = false;
    private boolean exitAllowed = true;
    private boolean showSaveButton = true;

    /**
     * 跳转至查看图片的activity
     *
     * @param context  上下文
     * @param position 当前查看的图片序号
     * @param urls     图片路径
     */
    public static void startPreview(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, LookPhotoActivity.class);
        // The list is cast to Serializable for putExtra, so urls has to be a Serializable List
        // such as ArrayList; readIntentExtras casts it back under the same Photos key.
        intent.putExtra("Photos", (Serializable) urls);
        intent.putExtra("TAG", position);
        context.startActivity(intent);
    }

    /**
     * 跳转至查看图片的activity
     *
     * @param context  上下文
     * @param position 当前查看的图片序号
     * @param urls     图片路径
     * @param content  图片的描述信息
     */
    public static void startPreviewWithContent(Context context, int position, List<String> urls, String content) {
        Intent intent = new Intent(context, LookPhotoActivity.class);
        intent.putExtra("Photos", (Serializable) urls);
        intent.putExtra("TAG", position);
        // content becomes a single caption shown under every page, not one per photo.
        intent.putExtra("content", content);

        context.startActivity(intent);
    }

    private void readIntentExtras() {
        photos = (List<String>) getIntent().getSerializableExtra("Photos");
        // When the list is absent or empty, finish() is called and the other extras are left
        // unread.
        if (photos != null && photos.size() > 0) {
            currentIndex = getIntent().getIntExtra("TAG", 0);
            content = getIntent().getStringExtra("content");

            for (String url : photos) {
                photoList.add(url);
            }
            // Neither start method puts this extra, so launching through them leaves
            // showSaveButton true.
            showSaveButton = getIntent().getBooleanExtra("IS_NEED_SHOW_SAVE_BUTTON", true);
        } else {
            this.finish();
        }
    }



    /**
     * 把图片载入imageview中
     *
     */
    private void initPhotoViews() {
        // Seeding lastClickTime at setup means taps in the first second after opening are ignored
        // by the page tap handler.
        lastClickTime = System.currentTimeMillis();
        // This array's length supplies the total in the indicator, while the pager shows the views
        // built in instantiateItem.
        photoViews = new PhotoView[photoList.size()];
        for (int i = 0; i < photoViews.length; i++) {

            PhotoView imageView = new PhotoView(context);
            photoViews[i] = imageView;
            String url = photoList.get(i);
            // The same drawable serves as the placeholder while loading and as the image when
            // loading fails.
            Glide.with(context).asBitmap().load(url).apply(new RequestOptions().placeholder(R.drawable.img_loding_tetragonum_default).error(R.drawable.img_loding_tetragonum_default)).into(imageView);
        }

        // The counter is hidden for a single image. With two or more images it shows, for example,
        // 3/5 for currentIndex 2 of 5 photos.
        if (photoViews.length <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        indicator.setText((currentIndex + 1) + "/" + photoViews.length);
        // TextUtils.isEmpty treats both a null and an empty caption as absent, which hides the
        // caption view.
        if (!TextUtils.isEmpty(content)) {
            description.setText(content);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片查看控件ViewPager
     */
    private void initViewPager() {
        viewPager.setAdapter(new PhotoPagerAdapter());
        // Called after setAdapter so the start index falls within the adapter's page count; TAG 3
        // opens the fourth image.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(this);
        viewPager.setClickable(true);
    }

    private void initViews() {
        viewPager = findViewById(R.id.vp_photo_detail);
        indicator = findViewById(R.id.tv_indicator);
        description = findViewById(R.id.tv_des);
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookPhotoActivity.this.finish();
            }
        });
    }

    private Runnable createExitTask() {
        return new Runnable() {
            @Override
            public void run() {
                // exitAllowed stays false while this runs, so a second tap during that time only
                // sets exitRequested, which ends the loop early instead of starting another task.
                exitAllowed = false;
                int i = 0;
                // Each pass sleeps 10 ms. After the twentieth sleep i reaches 20 and the UI update
                // is posted; one more pass takes i to 21 and ends the loop. That is about 210 ms
                // unless exitRequested cuts it short.
                while (!exitRequested && i <= 20) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (++i == 20) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // tapConsumed is reset to false on both branches, so the net
                                // effect is to flip tapInProgress from false to true or from true
                                // to false.
                                if (tapConsumed || !tapInProgress) {
                                    tapConsumed = true;
                                    tapInProgress = true;
                                    tapConsumed = false;
                                } else {
                                    tapConsumed = true;
                                    tapInProgress = false;
                                    tapConsumed = false;
                                }
                            }
                        });
                    }
                }
                exitAllowed = true;
            }
        };


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.pv_activity_look_photo);

        readIntentExtras();
        initViews();
        initPhotoViews();
        initViewPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing here and returning true stops the default back-key handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter in step with swipes; selecting position 0 of 4 shows 1/4.
        indicator.setText((position + 1) + "/" + photoViews.length);
        currentIndex = position;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 设置PhotoView的适配器
     * <p/>
     * PhotoView ：支持放大缩小拖动等效果
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new PhotoView is built each time the pager needs this page, separate from the
            // preloaded photoViews array.
            PhotoView photoView = new PhotoView(context);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    long currentTime = System.currentTimeMillis();
                    // A tap within 1000 ms of lastClickTime is ignored and moves the window
                    // forward. lastClickTime changes only here and at setup, so steady taps keep
                    // being ignored. For example, if the viewer opened at t=0, taps at 600 and
                    // 1500 ms are both ignored and a tap at 2700 ms closes it.
                    if (currentTime - lastClickTime < 1000) {
                        lastClickTime = currentTime;
                        return;
                    }
                    // Only one exit task runs at a time; a tap while one is running flags it to
                    // stop instead.
                    if (exitAllowed) {
                        exitRequested = false;
                        new Thread(createExitTask()).start();
                    } else {
                        exitRequested = true;
                    }

                    LookPhotoActivity.this.finish();
                }
            });

            String url = photoList.get(position);
            Glide.with(context).asBitmap().load(url).apply(new RequestOptions().placeholder(R.drawable.img_loding_tetragonum_default).error(R.drawable.img_loding_tetragonum_default)).into(photoView);

            try {
                // A failed addView is logged, and the view is still returned as the page key.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "问题在这?：" + e);
            }

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the added view itself as
            // the key.
            return view == object;
        }


    }
}
