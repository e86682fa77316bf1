/*
 * Holds the look and placement settings for one custom toast. Every setter returns this so calls
 * can be chained. ToastX reads it at two moments. Gravity, offsets and margin are read when the
 * toast is constructed. Text, drawable, padding, background, corner, border and shadow values are
 * read when the text view is first created. ToastManage keeps one instance as the shared default
 * and uses it wherever a caller passes no Build. The object can travel through a Parcel, but only
 * some fields are written, in a fixed order that the Parcel constructor reads back.
 */
package com.ellevik.ybutils.utils.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ellevik.ybutils.utils.ResUtil;

import java.util.Arrays;

@SuppressWarnings({"unused"})
public class Build implements Parcelable {
    // Four drawable resource ids in the order left, top, right, bottom; 0 means no drawable on
    // that side. ToastX passes them to setCompoundDrawablesRelativeWithIntrinsicBounds, so index 0
    // and index 2 land on the start and end sides.
    private int[] compoundDrawables = new int[]{0, 0, 0, 0};
    //绘制区域
    private int compoundDrawablesPadding = 0;
    //该函数视图绘制元素（如：text、drawable等）之间的距离
    private float textSize = 12;
    //文字尺寸
    private @ColorInt int textColor = 0xFF000000;
    //文本颜色
    private int textGravity = Gravity.CENTER;
    // When null, the text view keeps its default typeface, because ToastX only calls setTypeface
    // when this is non-null.
    private Typeface typeface = null;
    //字体类型
    private @DrawableRes int backgroundResource = -1;
    // -1 means unset. ToastX uses this only when no Drawable is set, and passes it to
    // setBackgroundColor as a color value. The resource id field above is consulted only when this
    // is also -1. A -1 there falls back to the library's own color resource.
    private @ColorRes int backgroundColor = -1;
    // Highest-priority background: when non-null, ToastX applies it and ignores both the color and
    // the resource id. It is not written to a Parcel, so a Build rebuilt from a Parcel has it
    // null.
    private Drawable background = null;
    // Left, top, right, bottom in pixels, in the order given to setPadding. ToastX applies them
    // with setPaddingRelative, so in a right-to-left layout index 0 becomes the right edge. The
    // default gives 30 on each side and 8 above and below.
    private int[] padding = {30, 8, 30, 8};
    // Horizontal and vertical margin pair, applied once in the ToastX constructor through
    // Toast.setMargin.
    private float[] margin = {0, 0};
    //外边距
    private float[] radius;
    //圆角
    private int borderSize;
    //边框大小
    private @ColorInt int borderColor;
    //边框颜色
    private int shadowRadius;
    //阴影半径
    private int shadowColor;
    //阴影颜色
    private int shadowOffsetX;
    //阴影X轴偏移量
    private int shadowOffsetY;
    //阴影Y轴偏移量
    private int gravity = Gravity.BOTTOM;
    // Read as the x offset by ToastX.setGravity(int), which the ToastX constructor calls; it pairs
    // with the y offset below.
    private int xOffset = 0;
    //相对于gravity指定方向的偏移量, X
    private int yOffset = 0;
    //相对于gravity指定方向的偏移量, Y
    private boolean cancelOnDestroy = true;
    //销毁时取消吐司

    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so no content flags are reported.
        return 0;
    }
    public Drawable getBackground() {
        return background;
    }
    public int getBackgroundColor() {
        return backgroundColor;
    }
    public @DrawableRes int getBackgroundResource() {
        return backgroundResource;
    }
    public int getBorderColor() {
        return borderColor;
    }
    public int getBorderSize() {
        return borderSize;
    }
    // Returns the internal array itself, so writes through it change this Build. The padding,
    // margin and radius getters behave the same way.
    public int[] getCompoundDrawables() {
        return compoundDrawables;
    }
    public int getCompoundDrawablesPadding() {
        return compoundDrawablesPadding;
    }
    public int getGravity() {
        return gravity;
    }
    public float[] getMargin() {
        return margin;
    }
    public int[] getPadding() {
        return padding;
    }
    // Null until one of the setRadius overloads runs; ToastX skips corner setup while it is null.
    public float[] getRadius() {
        return radius;
    }
    public int getShadowColor() {
        return shadowColor;
    }
    public int getShadowOffsetX() {
        return shadowOffsetX;
    }
    public int getShadowOffsetY() {
        return shadowOffsetY;
    }
    public int getShadowRadius() {
        return shadowRadius;
    }
    public @ColorInt int getTextColor() {
        return textColor;
    }
    public int getTextGravity() {
        return textGravity;
    }
    public float getTextSize() {
        return textSize;
    }
    public Typeface getTypeface() {
        return typeface;
    }
    public int getXOffset() {
        return xOffset;
    }
    public int getYOffset() {
        return yOffset;
    }
    public boolean isCancelOnDestroy() {
        return cancelOnDestroy;
    }
    public Build setBackground(Drawable background) {
        this.background = background;
        return this;
    }
    public Build setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
    public Build setBackgroundResource(@DrawableRes int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }
    public Build setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        return this;
    }
    public Build setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        return this;
    }
    public Build setCancelOnDestroy(boolean cancelOnDestroy) {
        this.cancelOnDestroy = cancelOnDestroy;
        return this;
    }
    public Build setCompoundDrawablesPadding(int compoundDrawablesPadding) {
        this.compoundDrawablesPadding = compoundDrawablesPadding;
        return this;
    }
    // Overwrites the existing four-slot array in place; pass 0 for any side that should have no
    // drawable.
    public Build setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left,
                                                         @DrawableRes int top,
                                                         @DrawableRes int right,
                                                         @DrawableRes int bottom) {
        compoundDrawables[0] = left;
        compoundDrawables[1] = top;
        compoundDrawables[2] = right;
        compoundDrawables[3] = bottom;
        return this;
    }
    public Build setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
    // Writes into the existing two-slot array, so a toast reads the new values only if it is
    // constructed afterward.
    public Build setMargin(float x, float y) {
        margin[0] = x;
        margin[1] = y;
        return this;
    }
    public Build setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }
    // Uses the same value for all four corners; for example, setRadius(8) stores {8, 8, 8, 8}.
    public Build setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }
    // Replaces the array with a new one in clockwise order from the top-left corner. ToastX passes
    // the four values to ToastTextView in this same order.
    public Build setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.radius = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        return this;
    }
    public Build setShadowColor(@ColorInt int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }
    public Build setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        return this;
    }
    public Build setShadowOffsetX(int shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        return this;
    }
    public Build setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }
    public Build setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }
    // Resolves the color resource to a color int through ResUtil.getColorInt with the given
    // Context, then stores it as setTextColor would.
    public Build setTextColorResources(Context context, @ColorRes int colorResId) {
        return setTextColor(ResUtil.getColorInt(context, colorResId));
    }
    public Build setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }
    public Build setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }
    public Build setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }
    public Build setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }
    public Build setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }
    @NonNull
    @Override
    public String toString() {
        // Covers the drawable, text, background, padding, margin, gravity, offset and cancel
        // settings. Radius, border and shadow values are not included.
        return "Build{" +
                "compoundDrawables=" + Arrays.toString(compoundDrawables) +
                ", compoundDrawablesPadding=" + compoundDrawablesPadding +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", textGravity=" + textGravity +
                ", typeface=" + typeface +
                ", backgroundResource=" + backgroundResource +
                ", backgroundColor=" + backgroundColor +
                ", background=" + background +
                ", padding=" + Arrays.toString(padding) +
                ", margin=" + Arrays.toString(margin) +
                ", gravity=" + gravity +
                ", xOffset=" + xOffset +
                ", yOffset=" + yOffset +
                ", cancelOnDestroy=" + cancelOnDestroy +
                '}';
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in an order that the Parcel constructor must mirror exactly. Typeface, the
        // background Drawable, radius, border and shadow values are not written, so a rebuilt copy
        // has them at null or 0.
        dest.writeIntArray(compoundDrawables);
        dest.writeInt(compoundDrawablesPadding);
        dest.writeFloat(textSize);
        dest.writeInt(textColor);
        dest.writeInt(textGravity);
        dest.writeInt(backgroundResource);
        dest.writeInt(backgroundColor);
        dest.writeIntArray(padding);
        dest.writeFloatArray(margin);
        dest.writeInt(gravity);
        dest.writeInt(xOffset);
        dest.writeInt(yOffset);
        // The boolean goes out through writeInt, as 1 for true and 0 for false.
        dest.writeInt(cancelOnDestroy ? 1 : 0);
    }
    // Required by Parcelable to rebuild single instances and arrays of them from a Parcel.
    public static final Creator<Build> CREATOR = new Creator<Build>() {
        @Override
        public Build createFromParcel(Parcel in) {
            return new Build(in);
        }
        @Override
        public Build[] newArray(int size) {
            return new Build[size];
        }
    };
    // Reads fields back in the same order they were written; any mismatch would shift every later
    // value.
    protected Build(Parcel in) {
        compoundDrawables = in.createIntArray();
        compoundDrawablesPadding = in.readInt();
        textSize = in.readFloat();
        textColor = in.readInt();
        textGravity = in.readInt();
        backgroundResource = in.readInt();
        backgroundColor = in.readInt();
        padding = in.createIntArray();
        margin = in.createFloatArray();
        gravity = in.readInt();
        xOffset = in.readInt();
        yOffset = in.readInt();
        // Only a stored value of exactly 1 reads back as true.
        cancelOnDestroy = in.readInt() == 1;
    }
    // Leaves every field at its declared default: black centered text at size 12, bottom gravity,
    // padding {30, 8, 30, 8} and cancel-on-destroy turned on.
    public Build() { }
}
