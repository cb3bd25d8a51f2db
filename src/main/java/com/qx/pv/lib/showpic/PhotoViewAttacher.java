/*
 * Zooms and pans by changing the view's own scale and translation, with no image matrix. The scale
 * is read back from scaleX, so the view's transform is the only zoom state. Every touch goes
 * through onTouch to the pinch and gesture detectors, whose callbacks call setScale or move the
 * view.
 */
package com.qx.pv.lib.showpic;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Gestures of one PhotoView: a single tap goes to the tap listener, a pinch or a double tap zooms
 * (1x to 4x), and a drag moves the zoomed photo. While zoomed the pager may not take the touch.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 4f;
    private final View view;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private OnViewTapListener tapListener;

    public PhotoViewAttacher(final View view) {
        this.view = view;
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any scale above 1x returns to 1x, and 1x goes to 2x.
                setScale(getScale() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // The view scales about its centre, so at scale s it overhangs each side by
                    // width·(s−1)/2. At a width of 1000 and 2x, the pan stays within ±500 px.
                    float limitX = view.getWidth() * (getScale() - 1f) / 2f;
                    float limitY = view.getHeight() * (getScale() - 1f) / 2f;
                    // dx is the distance scrolled since the last event, so subtracting it makes
                    // the photo follow the finger.
                    view.setTranslationX(Math.max(-limitX, Math.min(limitX, view.getTranslationX() - dx)));
                    view.setTranslationY(Math.max(-limitY, Math.min(limitY, view.getTranslationY() - dy)));
                }
                return true;
            }
        });
        scaler = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last pinch event, so multiplying accumulates it.
                // setScale clamps the result.
                setScale(getScale() * detector.getScaleFactor());
                return true;
            }
        });
        view.setOnTouchListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public float getScale() {
        return view.getScaleX();
    }

    public void setScale(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Back at 1x any pan is dropped, so the photo is centred again.
        if (scale == 1f) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Offsets the view's own transform, so the gestures see screen-steady coordinates.
        MotionEvent screen = MotionEvent.obtain(event);
        screen.setLocation(event.getRawX(), event.getRawY());
        scaler.onTouchEvent(screen);
        gestures.onTouchEvent(screen);
        screen.recycle();
        if (v.getParent() != null) {
            // Asks the parent not to intercept while zoomed or while more than one finger is down,
            // so a pan or pinch is not taken as a page swipe.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
