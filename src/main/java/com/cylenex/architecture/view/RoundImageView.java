/*
 * Clips the image to a rounded rectangle before the normal drawing. setBorderRadius stores the
 * radius and invalidates, so the next draw uses it. onDraw rebuilds the reused path from the
 * current width and height on every draw. A radius of 0 or less skips the clipping. The only
 * constructor takes attributes, so the view is built by layout inflation.
 */
package com.cylenex.architecture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose corners are rounded by the border radius, in pixels.
 */
public class RoundImageView extends AppCompatImageView {
    private int borderRadius;
    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderRadius > 0) {
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), borderRadius, borderRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
