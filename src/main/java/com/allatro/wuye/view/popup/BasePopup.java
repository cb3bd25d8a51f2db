/*
 * Base popup that gets its content view either by inflating a layout or from a view it is handed,
 * sizes itself from the screen or from given pixels, and sets the result up as a focusable popup
 * that closes on an outside touch. Subclasses must call initWithLayout or initWithView from their
 * own constructors. Until then contentView is null and no size is set. During init, initViews runs
 * before setListeners, so views looked up in the first hook are ready for the second. The width
 * and height fields carry sizes from computeSize or setFixedSize into setWidth and setHeight.
 * dimBackground and restoreBackground are a pair that change, then reset, the host activity's
 * window.
 */
package com.allatro.wuye.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.allatro.wuye.R;

public abstract class BasePopup extends PopupWindow {

    /**
     * The mode chooses two things in init: how computeSize scales the size, and which animation
     * style is set at the end.
     */
    public static final int MODE_HORIZONTAL = 0;         //水平
    public static final int MODE_VERTICAL = 1;           //垂直
    public static final int MODE_SIGN = 2;
    public static final int MODE_HALF_WIDTH = 3;
    public static final int MODE_FIXED_SIZE = 4;         //固定宽高

    /**
     * Set only by the init methods, before computeSize runs, because computeSize reads the window
     * service through it.
     */
    private Context context;

    /**
     * Holds the popup's root view once init has run; subclasses look up their child views in it
     * inside initViews.
     */
    public View contentView;

    /**
     * Pixel sizes from the fixed-size path or the ratio path; the ratio == 0 path passes its
     * arguments straight through and leaves these fields untouched.
     */
    public int height;

    public int width;

    /**
     * Neither constructor sets anything up; the subclass constructor must call an init method.
     */
    public BasePopup() {
    }

    public BasePopup(Context context) {
    }


    //计算得知popup的适合宽高，通过指定比例
    private void computeSize(float ratio, int mode) {

        // Uses the full display metrics, for example a 1080x1920 screen with ratio 0.2 in
        // MODE_VERTICAL gives 1080x384.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // HORIZONTAL and HALF_WIDTH scale only the width and keep the full height; VERTICAL and
        // SIGN scale only the height. Any other mode leaves both fields unchanged, and the int
        // cast truncates, so 1080 * 0.33 becomes 356.
        if (mode == MODE_HORIZONTAL) {//水平
            width = (int) (dm.widthPixels * ratio);
            height = dm.heightPixels;
        } else if (mode == MODE_VERTICAL) {//垂直
            width = dm.widthPixels;
            height = (int) (dm.heightPixels * ratio);
        } else if (mode == MODE_SIGN) {
            width = dm.widthPixels;
            height = (int) (dm.heightPixels * ratio);
        } else if (mode == MODE_HALF_WIDTH) {
            width = (int) (dm.widthPixels * ratio);
            height = dm.heightPixels;
        }
    }

    //设置popwindow固定宽高
    private void setFixedSize(int width, int height) {
        // Stored in the fields so the caller can pass the same values to setWidth and setHeight.
        this.width = width;
        this.height = height;
    }

    /**
     * 背景调暗
     *
     * @param activity
     * @param mode
     */
    public void dimBackground(Activity activity, int mode) {
        // This alpha applies to the whole activity window, so 0.3 makes all of it mostly
        // transparent while the popup shows.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;

        // Only mode 1 also adds the dim-behind flag; every other mode changes alpha alone.
        if (mode == 1) {

            //设置背景变暗标志
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }

        // The edited attributes do nothing until they are written back to the window.
        activity.getWindow().setAttributes(params);
    }

    /**
     * 背景恢复
     *
     * @param activity
     * @param mode
     */
    public void restoreBackground(Activity activity, int mode) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Mode 1 clears the FLAG_DIM_BEHIND that dimBackground added.
        params.alpha = 1.0f;

        if (mode == 1) {

            //清除背景变暗标志
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
        // Writes back alpha 1.0, undoing the 0.3 set by dimBackground.
        activity.getWindow().setAttributes(params);
    }

    /**
     * 设置动画
     *
     * @param animation
     */
    public void applyAnimation(int animation) {
        // Replaces the style chosen during init when called after it.
        this.setAnimationStyle(animation);
    }

    /**
     * 根据指定layout 创建弹窗
     *
     * @param context
     * @param layout
     * @param ratio
     * @param width
     * @param height
     * @param mode
     */
    public void initWithLayout(final Context context, int layout, float ratio,
                               int width, int height, int mode) {

        // Must be assigned before computeSize, which needs it for the window service.
        this.context = context;
        // Inflated with no parent, so the root layout's own size attributes are not used; the
        // popup's size comes only from setWidth and setHeight below.
        contentView = LayoutInflater.from(context).inflate(layout, null);

        setContentView(contentView);

        //根据模式确定宽高
        if (mode == MODE_FIXED_SIZE) {
            setFixedSize(width, height);
            setWidth(this.width);
            setHeight(this.height);
        } else if (ratio == 0)//直接使用传入的宽高
        {
            setWidth(width);
            setHeight(height);
        } else {
            computeSize(ratio, mode);
            setWidth(this.width);
            setHeight(this.height);
        }
        // Focusable, outside-touchable and given a non-null background, so touches outside the
        // popup reach it as ACTION_OUTSIDE.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Lets the popup resize when the soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Closes the popup and consumes the event on an outside touch; returning false for all
        // other events lets them reach the content.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Runs after contentView is set, so the hooks can look up views in it.
        initViews();
        setListeners();

        // HORIZONTAL and VERTICAL get their own styles; SIGN, HALF_WIDTH, FIXED_SIZE and any other
        // value all get the sign2 style.
        if (mode == MODE_HORIZONTAL) {
            this.setAnimationStyle(R.style.mypopwindow_anim_style_hor);
        } else if (mode == MODE_VERTICAL) {
            this.setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        } else {
            this.setAnimationStyle(R.style.mypopwindow_anim_style_sign2);
        }
    }


    /**
     * 根据指定view 创建弹窗
     */
    public void initWithView(final Context context, View layout, float ratio,
                             int width, int height, int mode) {
        // Same steps as initWithLayout, but the caller's view is used as the content as it is,
        // with no inflation.
        this.context = context;
        contentView = layout;
        setContentView(contentView);

        //根据模式确定宽高
        if (mode == MODE_FIXED_SIZE) {
            setFixedSize(width, height);
            setWidth(this.width);
            setHeight(this.height);
        } else if (ratio == 0)//直接使用传入的宽高
        {
            setWidth(width);
            setHeight(height);
        } else {
            computeSize(ratio, mode);
            setWidth(this.width);
            setHeight(this.height);
        }
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initViews();
        setListeners();

        if (mode == MODE_HORIZONTAL) {
            this.setAnimationStyle(R.style.mypopwindow_anim_style_hor);
        } else if (mode == MODE_VERTICAL) {
            this.setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        } else {
            this.setAnimationStyle(R.style.mypopwindow_anim_style_sign2);
        }
    }

    /**
     * Called once per init, right after initViews.
     */
    public abstract void setListeners();

    /**
     * Called once per init, after contentView is set.
     */
    public abstract void initViews();
}
