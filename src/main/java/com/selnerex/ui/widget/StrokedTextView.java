package com.selnerex.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline: the text is drawn once as a stroke in the stroke colour, then filled in
 * its own colour on top.
 */
public class StrokedTextView extends AppCompatTextView {
    private int mStrokeColor;
    private float mStrokeWidth;
    private boolean isDrawingStroke;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(@ColorInt int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float widthPx) {
        mStrokeWidth = widthPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeColor != 0 && mStrokeWidth > 0) {
            ColorStateList textColors = getTextColors();
            Paint p = getPaint();
            isDrawingStroke = true;
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
            p.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            isDrawingStroke = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!isDrawingStroke) super.invalidate();
    }
}
