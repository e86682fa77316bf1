/*
 * Gives this package a round image view by passing each of the three standard view constructors
 * straight to the uikit's CircleImageView, with no behaviour added.
 */
package com.pelridor.selnerex.common.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round avatar image; the uikit's CircleImageView does the clipping.
 */
public class CircleImageView extends com.netease.nim.uikit.common.ui.imageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
