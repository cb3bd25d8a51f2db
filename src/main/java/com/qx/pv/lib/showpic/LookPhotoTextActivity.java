/*
 * Image viewer that pages through URLs and shows a caption that follows the current page.
 * startPreview packs the URLs, the start index and a parallel list of captions into an Intent.
 * onCreate reads them and stops if finish() was called. Otherwise it binds the views, preloads
 * Glide-backed PhotoViews whose count sets the indicator total, and attaches an adapter that
 * builds a PhotoView for each page. Page taps close the viewer outside a one-second window and
 * start a short background task on shared flags.
 */
package com.qx.pv.lib.showpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
public class LookPhotoTextActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context context;

    private TextView indicator;
    private TextView description;
    private PhotoViewpager viewPager;
    private PhotoView[] photoViews;
    private int currentIndex; //当前第几张
    private List<String> photos;
    private List<String> descriptions;

    private ArrayList<String> photoList = new ArrayList<>();
    private long lastClickTime;//上次点击的时间
    private boolean tapInProgress = false;
    private boolean tapConsumed = false;
    private boolean exitRequested = false;
    private boolean exitAllowed = true;

    /**
     * 跳转至查看图片的activity
     *
     * @param context  上下文
     * @param position 当前查看的图片序号
     * @param urls     图片路径
     * @param texts     图片描述
     */
    public static void startPreview(Context context, int position, List<String> urls, List<String> texts) {
        Intent intent = new Intent(context, LookPhotoTextActivity.class);
        intent.putExtra("Photos", (Serializable) urls);
        intent.putExtra("TAG", position);
        // texts pairs with urls by index, so the caption at i describes the image at i; both are
        // cast to Serializable and need to be Serializable lists.
        intent.putExtra("texts", (Serializable) texts);

        context.startActivity(intent);
    }

    private void readIntentExtras() {
        photos = (List<String>) getIntent().getSerializableExtra("Photos");
        // Both photos and texts are required. If either is missing or empty, the activity
        // finishes and onCreate skips the rest of setup.
        if (photos != null && photos.size() > 0) {
            descriptions = (List<String>) getIntent().getSerializableExtra("texts");
            if(descriptions != null && descriptions.size() > 0) {
                // The start index and the URL copy are read only once both lists are present.
                currentIndex = getIntent().getIntExtra("TAG", 0);

                for (String url : photos) {
                    photoList.add(url);
                }
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }



    /**
     * 把图片载入imageview中
     *
     */
    private void initPhotoViews() {
        // Seeding lastClickTime at setup means taps in the first second after opening do not close
        // the viewer.
        lastClickTime = System.currentTimeMillis();
        photoViews = new PhotoView[photoList.size()];
        for (int i = 0; i < photoViews.length; i++) {

            PhotoView imageView = new PhotoView(context);
            photoViews[i] = imageView;
            String url = photoList.get(i);
            Glide.with(context).asBitmap().load(url).apply(new RequestOptions().placeholder(R.drawable.img_loding_tetragonum_default).error(R.drawable.img_loding_tetragonum_default)).into(imageView);
        }

        // The total comes from the preloaded array's length; currentIndex 0 of 3 photos shows 1/3.
        indicator.setText((currentIndex + 1) + "/" + photoViews.length);
        // The start index also selects the first caption, so texts needs an entry at TAG. TAG 2
        // with only two captions throws IndexOutOfBoundsException here.
        description.setText(descriptions.get(currentIndex));
    }

    /**
     * 设置图片查看控件ViewPager
     */
    private void initViewPager() {
        viewPager.setAdapter(new PhotoTextPagerAdapter());
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(this);
        viewPager.setClickable(true);
    }

    private void initViews() {
        viewPager = findViewById(R.id.vp_photo_detail);
        indicator = findViewById(R.id.tv_indicator);
        // No back button is bound here; the viewer closes through a page tap, the back key or
        // onBackPressed.
        description = findViewById(R.id.tv_des);
    }

    private Runnable createExitTask() {
        return new Runnable() {
            @Override
            public void run() {
                // While exitAllowed is false, further taps only set exitRequested, which ends this
                // loop early.
                exitAllowed = false;
                int i = 0;
                // There are twenty-one 10 ms sleeps, about 210 ms, with the UI update posted when
                // i first reaches 20.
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
                                // Both branches leave tapConsumed false, so the posted update
                                // flips tapInProgress.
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
        if (isFinishing()) {
            return;
        }
        initViews();
        initPhotoViews();
        initViewPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            // Returning true consumes the back key after finishing, so the default handling does
            // not also run.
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
        indicator.setText((position + 1) + "/" + photoViews.length);
        currentIndex = position;
        // The caption follows the page: page 3 shows the caption at index 2. A texts list shorter
        // than urls throws here once a page past its end is selected.
        description.setText(descriptions.get(position));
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
    public class PhotoTextPagerAdapter extends PagerAdapter {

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
            // A fresh PhotoView is built each time the pager needs this page, separate from the
            // preloaded photoViews array.
            PhotoView photoView = new PhotoView(context);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    long currentTime = System.currentTimeMillis();
                    // A tap within 1000 ms of lastClickTime is ignored and moves the window
                    // forward. For example, after taps at 400 and 1200 ms, a tap at 2300 ms closes
                    // the viewer.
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

                    LookPhotoTextActivity.this.finish();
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
