/*
 * WebView that stops its grandparent view from intercepting touches, so horizontal drags stay in
 * the page, while a mostly vertical move hands the gesture back to that grandparent. It needs at
 * least two ancestors.
 */
package com.allatro.wuye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class RecyclerViewFitWebView extends WebView {
    public RecyclerViewFitWebView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float lastX;
    public float lastY;
    public float prevX;
    public float prevY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is set again on every event, including moves that follow one that released the
        // parent.
        getParent().getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // prev holds the previous event's point, so each check uses one step's change. For
                // example, dx 10 and dy 20 give 17.3 < 20, which releases the parent.
                prevX = lastX;
                prevY = lastY;
                lastX = event.getX();
                lastY = event.getY();
                // a mostly vertical move (steeper than about 60 degrees) goes back to the scrolling parent
                if (Math.abs(prevX - lastX) * 1.73 < Math.abs(prevY - lastY))
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.onTouchEvent(event);
    }
}
