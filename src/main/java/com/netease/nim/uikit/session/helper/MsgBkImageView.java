package com.netease.nim.uikit.session.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A chat's background picture; its top corners can be rounded (the chat shown as a sheet).
 */
public class MsgBkImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private float radius;

    public MsgBkImageView(Context context) {
        super(context);
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the top-left and top-right corners by this many pixels. */
    public void setRadiusLRT(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clip.reset();
            float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
