// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a picker: a list of texts the user drags (or flings, or taps) past a centre
 * band. The item that settles in the band is the selected one. The selected item is drawn in the
 * centre colour between two divider lines, the others in the outer colour, fading toward the
 * edges. An optional label is drawn beside the centre item.
 */
public class WheelView extends View {

    /**
     * Told the index of the item that settled in the centre after the user moved the wheel.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.2f;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;

    private List<String> items = new ArrayList<>();
    private String label;
    private int selectedIndex;
    /** Scroll offset in pixels: item k sits in the centre at k * itemHeight. */
    private float scrollPosition;
    private float itemHeight;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        setTextSize(17);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, dp(0.5f)));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollPosition = clampScroll(scrollPosition + distanceY, itemHeight / 2f);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, Math.round(scrollPosition), 0, Math.round(-velocityY), 0, 0,
                        0, Math.round(maxScroll()));
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap above or below the centre brings the tapped item to the centre.
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                smoothScrollToIndex(indexAt(scrollPosition) + steps);
                return true;
            }
        });
    }

    // ------------------------------------------------------------------ content

    /**
     * Shows the given texts with the item at {@code selected} in the centre.
     */
    public void setItems(List<String> items, int selected) {
        scroller.forceFinished(true);
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        selectedIndex = clampIndex(selected);
        scrollPosition = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        selectedIndex = clampIndex(index);
        scrollPosition = selectedIndex * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // ------------------------------------------------------------------ looks

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        itemHeight = px * LINE_SPACING;
        scrollPosition = selectedIndex * itemHeight;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    // ------------------------------------------------------------------ measure, draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, centerPaint.measureText(item));
        }
        if (label != null) {
            widest += centerPaint.measureText(label) * 2;
        }
        int width = resolveSize(Math.round(widest + dp(16)), widthMeasureSpec);
        int height = resolveSize(Math.round(itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float halfItem = itemHeight / 2f;

        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, dividerPaint);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, dividerPaint);

        int first = (int) Math.floor((scrollPosition - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((scrollPosition + centerY) / itemHeight) + 1;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // Each item is drawn as a flat row that fades with its distance from the centre in this
        // stub, while the library's wheel scales and shifts items so the column looks like a drum
        // turning.
        for (int k = Math.max(0, first); k <= Math.min(items.size() - 1, last); k++) {
            float itemCenter = centerY + k * itemHeight - scrollPosition;
            float distance = Math.abs(itemCenter - centerY);
            boolean inBand = distance < halfItem;
            Paint paint = inBand ? centerPaint : outPaint;
            int alpha = Math.max(40, Math.round(255 * (1f - distance / (centerY + itemHeight))));
            int savedAlpha = paint.getAlpha();
            paint.setAlpha(inBand ? savedAlpha : Math.min(savedAlpha, alpha));
            canvas.drawText(items.get(k), centerX, itemCenter + baselineShift, paint);
            paint.setAlpha(savedAlpha);
        }
        if (label != null) {
            float textWidth = centerPaint.measureText(items.get(indexAt(scrollPosition)));
            Paint.Align align = centerPaint.getTextAlign();
            centerPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2f + dp(4), centerY + baselineShift, centerPaint);
            centerPaint.setTextAlign(align);
        }
    }

    // ------------------------------------------------------------------ touch, scrolling

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            smoothScrollToIndex(indexAt(scrollPosition));
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPosition = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
            return;
        }
    }

    private void smoothScrollToIndex(int index) {
        index = clampIndex(index);
        int target = Math.round(index * itemHeight);
        int from = Math.round(scrollPosition);
        if (target == from) {
            scrollPosition = target;
            invalidate();
            select(index);
            return;
        }
        scroller.startScroll(0, from, 0, target - from, 250);
        postInvalidateOnAnimation();
    }

    /**
     * After a fling or a snap: snaps to the nearest item if not there yet, else selects it.
     */
    private void settle() {
        int index = indexAt(scrollPosition);
        if (Math.abs(scrollPosition - index * itemHeight) > 0.5f) {
            smoothScrollToIndex(index);
        } else {
            scrollPosition = index * itemHeight;
            invalidate();
            select(index);
        }
    }

    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private int indexAt(float position) {
        if (itemHeight <= 0) {
            return 0;
        }
        return clampIndex(Math.round(position / itemHeight));
    }

    private int clampIndex(int index) {
        if (items.isEmpty()) {
            return 0;
        }
        // The items stop at the first and last one in this stub, while the library's wheel can
        // also be set to loop round from the last item back to the first.
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private float maxScroll() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clampScroll(float position, float overshoot) {
        return Math.max(-overshoot, Math.min(maxScroll() + overshoot, position));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
