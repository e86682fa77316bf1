package com.ralnorix.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Wheel drawn as a turning drum: entries away from the selected one get smaller and fainter.
 */
public class Wheel3DView extends WheelView {
    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isDrum = true;
    }
}
