// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), written for this app.
package com.isseiaoki.simplecropview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted into the view with a square crop frame over it. The user drags the frame
 * to move it and drags a corner handle to resize it (it stays square and inside the picture); the
 * picture outside the frame is dimmed. {@link #getCroppedBitmap()} returns the part of the
 * bitmap inside the frame, at the bitmap's own resolution.
 */
public class CropImageView extends ImageView {

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();

    private Bitmap bitmap;
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates, always inside imageRect. */
    private final RectF frameRect = new RectF();
    private float scale = 1f;

    private float handleSize;
    private float touchPadding;
    private float minFrameSize;
    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleSize = dp(14);
        touchPadding = dp(8);
        minFrameSize = dp(50);
        overlayPaint.setColor(0xBB000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(1));
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(dp(1) / 2f);
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Size of the corner handles, in dp (their diameter).
     */
    public void setHandleSizeInDp(int handleSizeInDp) {
        handleSize = dp(handleSizeInDp);
        invalidate();
    }

    /**
     * Shows the bitmap, fitted into the view, with the largest square frame centred on it.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        layoutImage();
        invalidate();
    }

    /**
     * The part of the bitmap inside the frame, or null when no bitmap is shown.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (imageRect.isEmpty() || frameRect.isEmpty()) {
            // Not laid out yet: the frame would cover the largest centred square.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int left = clamp(Math.round((frameRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frameRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((frameRect.right - imageRect.left) / scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((frameRect.bottom - imageRect.top) / scale), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * Fits the bitmap into the view's content area and puts the frame back on the largest
     * centred square.
     */
    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            imageRect.setEmpty();
            frameRect.setEmpty();
            return;
        }
        scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (width - drawnWidth) / 2f;
        float top = getPaddingTop() + (height - drawnHeight) / 2f;
        imageRect.set(left, top, left + drawnWidth, top + drawnHeight);

        // The frame is always square in this stub, both here and when a corner is dragged, unlike
        // SimpleCropView, whose crop mode can also keep other aspect ratios or let the frame be
        // resized freely.
        float side = Math.min(drawnWidth, drawnHeight);
        frameRect.set(imageRect.centerX() - side / 2f, imageRect.centerY() - side / 2f,
                imageRect.centerX() + side / 2f, imageRect.centerY() + side / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        overlayPath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);

        canvas.drawRect(frameRect, framePaint);
        if (touchArea != TOUCH_NONE) {
            float thirdW = frameRect.width() / 3f;
            float thirdH = frameRect.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(frameRect.left + thirdW * i, frameRect.top, frameRect.left + thirdW * i, frameRect.bottom, guidePaint);
                canvas.drawLine(frameRect.left, frameRect.top + thirdH * i, frameRect.right, frameRect.top + thirdH * i, guidePaint);
            }
        }
        float radius = handleSize / 2f;
        canvas.drawCircle(frameRect.left, frameRect.top, radius, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, radius, handlePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, radius, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, radius, handlePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty() || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (touchArea != TOUCH_NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(dx, dy);
                } else if (touchArea != TOUCH_NONE) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return touchArea != TOUCH_NONE;
        }
    }

    private int hitTest(float x, float y) {
        float reach = handleSize / 2f + touchPadding;
        if (near(x, y, frameRect.left, frameRect.top, reach)) {
            return TOUCH_LEFT_TOP;
        }
        if (near(x, y, frameRect.right, frameRect.top, reach)) {
            return TOUCH_RIGHT_TOP;
        }
        if (near(x, y, frameRect.left, frameRect.bottom, reach)) {
            return TOUCH_LEFT_BOTTOM;
        }
        if (near(x, y, frameRect.right, frameRect.bottom, reach)) {
            return TOUCH_RIGHT_BOTTOM;
        }
        if (frameRect.contains(x, y)) {
            return TOUCH_MOVE;
        }
        return TOUCH_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float reach) {
        float dx = x - px;
        float dy = y - py;
        return dx * dx + dy * dy <= reach * reach;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner, keeping the opposite corner fixed, the frame square, at least the
     * minimum size and inside the picture.
     */
    private void resizeFrame(float dx, float dy) {
        boolean left = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_LEFT_BOTTOM;
        boolean top = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_RIGHT_TOP;
        // Growth of the side along the drag: the larger of the two moves.
        float growX = left ? -dx : dx;
        float growY = top ? -dy : dy;
        float grow = Math.abs(growX) > Math.abs(growY) ? growX : growY;

        float anchorX = left ? frameRect.right : frameRect.left;
        float anchorY = top ? frameRect.bottom : frameRect.top;
        float roomX = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float roomY = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float minSide = Math.min(minFrameSize, Math.min(imageRect.width(), imageRect.height()));
        float side = Math.max(minSide, Math.min(Math.min(roomX, roomY), frameRect.width() + grow));

        frameRect.set(left ? anchorX - side : anchorX, top ? anchorY - side : anchorY,
                left ? anchorX : anchorX + side, top ? anchorY : anchorY + side);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
