package com.qx.pv.lib.showpic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo pager. A pinch that ends mid-swipe can make ViewPager throw
 * IllegalArgumentException ("pointerIndex out of range"); such an event is dropped.
 */
public class PhotoViewpager extends ViewPager {

    public PhotoViewpager(Context context) {
        super(context);
    }

    public PhotoViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
