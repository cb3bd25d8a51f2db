// Stand-in for MarqueeView (com.sunsky.marqueeview), written for this app.
package com.sunsky.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of views one at a time, each sliding up out of the box as the next slides in,
 * every {@link #setInterval interval} milliseconds (3 s unless changed). A tap on the shown item
 * that its own views don't handle is reported with the item's position.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Told which item (by its position in the list given to {@link #setViews}) was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;
    /** True after stopFlipping until the next startFlipping: new items then wait for a start. */
    private boolean stopped = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_INTERVAL);
        setInAnimation(slide(1f, 0f, 0f, 1f));
        setOutAnimation(slide(0f, -1f, 1f, 0f));
    }

    private static Animation slide(float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(ANIM_DURATION);
        return set;
    }

    /**
     * Replaces the items with the given views, shows the first, and starts the turns when there
     * is more than one (unless {@link #stopFlipping} was called and not yet undone).
     */
    public void setViews(List<? extends View> views) {
        super.stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final View view = views.get(i);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
            addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (!views.isEmpty()) {
            setDisplayedChild(0);
        }
        if (!stopped && getChildCount() > 1) {
            super.startFlipping();
        }
    }

    /**
     * Starts the turns (they run while the view is on screen); with one item or none it only
     * records the wish, and later items start turning when set.
     */
    @Override
    public void startFlipping() {
        stopped = false;
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        stopped = true;
        super.stopFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Position of the item shown now.
     */
    public int getPosition() {
        return getDisplayedChild();
    }
}
