/*
 * Extends the AppCompat text view used as a toast's content. It forwards every corner, border,
 * shadow, right-to-left and layer-type setting to a ToastShapeHelper attached when the view is
 * constructed. After the normal dispatch drawing, the helper is asked to draw on the same canvas,
 * so its output is painted after the superclass content.
 */
package com.ellevik.ybutils.utils.toast;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class ToastTextView extends AppCompatTextView {
    /**
     * Created in init, which every constructor reaches through the three-argument one. It is
     * therefore set before any setter can run.
     */
    private ToastShapeHelper mHelper;
    private void init() {
        mHelper = new ToastShapeHelper().attach(this);
    }
    public ToastTextView(@NonNull Context context) {
        this(context, null);
    }
    public ToastTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ToastTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void setRadius(float radius) {
        mHelper.setRadius(radius);
    }
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mHelper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }
    public void setRadii(float[] radii) {
        mHelper.setRadii(radii);
    }
    @Nullable
    public float[] getRadii() {
        return mHelper.getRadii();
    }
    public void setBorderSize(int size) {
        mHelper.setBorderSize(size);
    }
    public void setBorderColor(int color) {
        mHelper.setBorderColor(color);
    }
    public void setShadowRadius(int shadowRadius) {
        mHelper.setShadowRadius(shadowRadius);
    }
    public void setShadowColor(@ColorInt int color) {
        mHelper.setShadowColor(color);
    }
    public void setShadowOffsetY(int y) {
        mHelper.setShadowOffsetY(y);
    }
    public void setShadowOffsetX(int x) {
        mHelper.setShadowOffsetX(x);
    }
    public void setEnableRtlLayout(@Nullable Locale locale) {
        mHelper.setEnableRtlLayout(locale);
    }
    public void setDisableRtlLayout() {
        mHelper.setDisableRtlLayout();
    }
    /**
     * The given view is handed to the helper as is, and it need not be this view.
     */
    public void setEnableLayerTypeHardware(@NonNull View view, boolean isUpdate) {
        mHelper.setEnableLayerTypeHardware(view, isUpdate);
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super.dispatchDraw, so the helper's drawing lands on top of what the
        // superclass drew in this pass.
        mHelper.draw(canvas, this);
    }
}
