/*
 * An AppCompatImageView subclass with the three standard view constructors, so it can be inflated
 * from layouts or created in code. It adds no drawing or behaviour of its own.
 */
package com.allatro.wuye.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image button of the title bars (the back arrow).
 */
public class RippleImageView extends AppCompatImageView {

    public RippleImageView(Context context) {
        super(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
