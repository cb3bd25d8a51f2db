/*
 * An image view that hands all its touch handling to one attacher built in the constructor, and
 * passes the tap listener and the current scale through to it.
 */
package com.qx.pv.lib.showpic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen photo that fits the screen and zooms by pinch or double tap (PhotoViewAttacher).
 */
public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // The attacher sets itself as this view's touch listener.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public float getScale() {
        return attacher.getScale();
    }
}
