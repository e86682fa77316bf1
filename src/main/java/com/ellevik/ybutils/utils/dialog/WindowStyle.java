/*
 * Holds the settings for a dialog window (a background drawable, a drawable resource id, dim
 * amount, gravity, corner radius, animation style and a system-dialog flag), filled through
 * setters and read back through getters. The color, shape, stroke and corner setters all write
 * into one shared GradientDrawable, so their effects build up on the same object until
 * setBackgroundDrawable replaces it. The other fields are only stored here and returned unchanged.
 */
package com.ellevik.ybutils.utils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.StyleRes;

import com.ellevik.ybutils.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 窗口样式
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class WindowStyle {

    private final Context mContext;
    private boolean isSystemDialog;
    //气泡背景
    @DrawableRes private int mBackgroundDrawableResource = 0;
    //黑暗量
    private float dimAmount = -1.0f;
    //窗口位置
    private int gravity = Gravity.CENTER;
    //背景圆角
    private int radius = -1;
    //动画
    @StyleRes private int animResId = 0;

    //气泡背景
    private GradientDrawable mBackgroundDrawable;

    public WindowStyle(Context context) {
        mContext = context;
        // The drawable must exist before the two setters below, which call methods on it. The
        // defaults give an opaque white rectangle.
        mBackgroundDrawable = new GradientDrawable();
        setShape(Shape.RECTANGLE);
        setBackgroundColor(0xFFFFFFFF);
    }

    public int getAnimations() {
        return animResId;
    }

    public GradientDrawable getBackgroundDrawable() {
        new GradientDrawable();
        return mBackgroundDrawable;
    }

    @DrawableRes
    public int getBackgroundDrawableResource() {
        return mBackgroundDrawableResource;
    }

    public int getCornerRadius() {
        return radius;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isSystemDialog() {
        return isSystemDialog;
    }

    public WindowStyle setAnimations(int resId) {
        animResId = resId;
        return this;
    }

    public WindowStyle setBackgroundColor(@ColorInt int color) {
        mBackgroundDrawable.setColor(color);
        return this;
    }

    public WindowStyle setBackgroundDrawable(Drawable drawable) {
        // The cast throws ClassCastException for any Drawable that is not a GradientDrawable.
        // Later setters act on the new object, and nothing set on the old one carries over.
        mBackgroundDrawable = (GradientDrawable)drawable;
        return this;
    }

    public WindowStyle setBackgroundDrawableResource(@DrawableRes int resId) {
        mBackgroundDrawableResource = resId;
        return this;
    }

    public WindowStyle setCornerRadii(float[] radii) {
        mBackgroundDrawable.setCornerRadii(radii);
        return this;
    }

    public WindowStyle setCornerRadius(int rv) {
        // The assignment stores the Utils.dp2Px result in radius and also passes it to the
        // drawable, so getCornerRadius returns the converted value rather than rv.
        mBackgroundDrawable.setCornerRadius(radius = Utils.dp2Px(mContext, rv));
        return this;
    }

    public WindowStyle setDimAmount(@FloatRange(from = 0, to = 1) float v) {
        dimAmount = v;
        return this;
    }

    // Returns void, so unlike most setters here it cannot be chained.
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 矩形形状类型
     * @param shape {@link Shape}
     */
    public void setShape(@Shape int shape) {
        mBackgroundDrawable.setShape(shape);
    }

    /**
     * 设置矩形边线
     * @param width 大小
     * @param color 颜色
     */
    public void setStroke(int width, @ColorInt int color) {
        mBackgroundDrawable.setStroke(width, color);
    }

    public WindowStyle setSystemDialog(boolean b) {
        isSystemDialog = b;
        return this;
    }

    /**
     * 矩形形状类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            Shape.RECTANGLE, Shape.OVAL, Shape.LINE, Shape.RING
    })
    public @interface Shape{
        // Each constant equals its GradientDrawable counterpart, so setShape passes it straight
        // through.
        int
            RECTANGLE   = GradientDrawable.RECTANGLE,
            OVAL        = GradientDrawable.OVAL,
            LINE        = GradientDrawable.LINE,
            RING        = GradientDrawable.RING
        ;
    }
}
