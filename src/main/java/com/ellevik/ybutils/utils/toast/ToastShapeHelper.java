/*
 * Wraps one ShapeHelper and forwards border, shadow, layer and draw calls to it. Corners can be
 * set two ways. Corner values given through setRadius are kept in mCorners and re-applied whenever
 * the RTL setting changes. Raw radii from setRadii go straight to the helper and are not mirrored.
 * attach sets the shape to a rounded rectangle and returns this for chaining.
 */
package com.ellevik.ybutils.utils.toast;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybcomponent.widget.shape.IShape;
import com.ellevik.ybcomponent.widget.shape.ShapeHelper;

import java.util.Locale;

/**
 * Rounded-rectangle outline, border and shadow of a toast's text view (drawn by the shape views'
 * ShapeHelper). Corners are given top-left, top-right, bottom-right, bottom-left; with RTL layout
 * on they are mirrored left to right.
 */
public class ToastShapeHelper {
    private final ShapeHelper mShape = new ShapeHelper();
    private boolean isRtl;
    /**
     * Null when nothing was set or when raw radii were given, which turns RTL re-application into
     * a no-op.
     */
    private float[] mCorners; // tl, tr, br, bl as asked

    public ToastShapeHelper attach(@NonNull View view) {
        mShape.init(view);
        mShape.setShape(IShape.Shape.ROUND_RECT);
        return this;
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCorners = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        applyCorners();
    }

    private void applyCorners() {
        if (mCorners == null) return;
        float tl = mCorners[0], tr = mCorners[1], br = mCorners[2], bl = mCorners[3];
        // Each corner's value is written twice, as a pair in the radii array. RTL swaps left and
        // right: tl 8, tr 0, br 0, bl 8 becomes {0,0,8,8,8,8,0,0}.
        if (isRtl) mShape.setRadii(new float[]{tr, tr, tl, tl, bl, bl, br, br});
        else mShape.setRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }

    public void setRadii(float[] radii) {
        // Dropping the kept corners stops a later RTL change from overwriting these radii.
        mCorners = null;
        mShape.setRadii(radii);
    }

    @Nullable
    public float[] getRadii() {
        return mShape.getRadii();
    }

    public void setBorderSize(int size) {
        mShape.setBorderSize(size);
    }

    public void setBorderColor(@ColorInt int color) {
        mShape.setBorderColor(color);
    }

    public void setShadowRadius(int shadowRadius) {
        mShape.setShadowRadius(shadowRadius);
    }

    public void setShadowColor(@ColorInt int color) {
        mShape.setShadowColor(color);
    }

    public void setShadowOffsetX(int x) {
        mShape.setShadowOffsetX(x);
    }

    public void setShadowOffsetY(int y) {
        mShape.setShadowOffsetY(y);
    }

    /** RTL corners when the locale (the default one when null) is written right to left. */
    public void setEnableRtlLayout(@Nullable Locale locale) {
        // The direction comes from the locale's script; it is read once here, not updated if the
        // default locale changes later.
        isRtl = TextUtils.getLayoutDirectionFromLocale(locale != null ? locale : Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        applyCorners();
    }

    public void setDisableRtlLayout() {
        isRtl = false;
        applyCorners();
    }

    public void setEnableLayerTypeHardware(@NonNull View view, boolean isUpdate) {
        mShape.setEnableLayerTypeHardware(view, isUpdate);
    }

    public void draw(@NonNull Canvas canvas, @NonNull View view) {
        mShape.dispatchDraw(canvas, view);
    }
}
