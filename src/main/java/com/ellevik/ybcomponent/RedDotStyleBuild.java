/*
 * Holds the look of a small badge: whether it shows, its size, the text style, a background color,
 * border, shadow, a placement value and an automatic minimum-size switch. Unlike the item style,
 * colors here are ARGB color ints rather than resource IDs, so they need no Resources lookup
 * before use. Each setter returns this for chaining and only stores the value. init overwrites
 * every field from another instance, and toString prints all of them, with the padding array
 * printed by content.
 */
package com.ellevik.ybcomponent;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Arrays;

public class RedDotStyleBuild{
    /**
     * Defaults to false, so the badge is off until setEnableRedDot(true) is called.
     */
    private boolean enableRedDot;
    /**
     * Defaults to 0 until setRedDotSize is called; no unit is applied here.
     */
    private int redDotSize;

    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 12f;
    /**
     * Color.TRANSPARENT is fully transparent, so with the defaults the text, background, border
     * and shadow show nothing until real colors are set.
     */
    private @ColorInt int textColor = Color.TRANSPARENT;
    private @ColorInt int backgroundResourceColor = Color.TRANSPARENT;
    private Typeface typeface = null;
    private int gravity = Gravity.CENTER;
    /**
     * Null until set. The four-argument setter fills it in the order top, bottom, right, left.
     */
    private int[] padding = null;

    /**
     * The border size and the three shadow values all default to 0, so there is no border or
     * shadow until they are set.
     */
    private int borderSize = 0;
    private int shadowRadius = 0;
    private int shadowOffsetX = 0;
    private int shadowOffsetY = 0;
    private @ColorInt int borderColor = Color.TRANSPARENT;
    private @ColorInt int shadowColor = Color.TRANSPARENT;

    /**
     * The placement value defaults to 5. What each value means is decided by the code that reads
     * getShowPlace.
     */
    private int showPlace = 5;

    private boolean enableAutoMinSize = true;

    public int getRedDotSize() {
        return redDotSize;
    }

    public RedDotStyleBuild setRedDotSize(int redDotSize) {
        this.redDotSize = redDotSize;
        return this;
    }

    public int getTextSizeUnit() {
        return textSizeUnit;
    }

    public RedDotStyleBuild setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public RedDotStyleBuild setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    public RedDotStyleBuild setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    @ColorInt
    public int getBackgroundResourceColor() {
        return backgroundResourceColor;
    }

    public RedDotStyleBuild setBackgroundResourceColor(@ColorInt int backgroundResourceColor) {
        this.backgroundResourceColor = backgroundResourceColor;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public RedDotStyleBuild setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public RedDotStyleBuild setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int[] getPadding() {
        return padding;
    }

    public RedDotStyleBuild setPadding(int[] padding) {
        this.padding = padding;
        return this;
    }

    public RedDotStyleBuild setPadding(int top,int bottom,int right,int left) {
        // Wraps the four values in a new array and goes through the array setter, so both
        // overloads store padding the same way.
        return this.setPadding(new int[]{top, bottom, right, left});
    }

    public int getBorderSize() {
        return borderSize;
    }

    public RedDotStyleBuild setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public RedDotStyleBuild setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public RedDotStyleBuild setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public RedDotStyleBuild setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public int getShowPlace() {
        return showPlace;
    }

    public RedDotStyleBuild setShowPlace(int showPlace) {
        this.showPlace = showPlace;
        return this;
    }

    public int getShadowOffsetX() {
        return shadowOffsetX;
    }

    public RedDotStyleBuild setShadowOffsetX(int shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        return this;
    }

    public int getShadowOffsetY() {
        return shadowOffsetY;
    }

    public RedDotStyleBuild setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        return this;
    }

    /**
     * Reads every field of the argument directly, so the argument must be non-null. A null
     * argument throws NullPointerException before any field changes.
     */
    public void init(RedDotStyleBuild redDotStyleBuild){
        this.enableRedDot = redDotStyleBuild.enableRedDot;
        this.redDotSize = redDotStyleBuild.redDotSize;
        this.textSizeUnit = redDotStyleBuild.textSizeUnit;
        this.textSize = redDotStyleBuild.textSize;
        this.textColor = redDotStyleBuild.textColor;
        this.backgroundResourceColor = redDotStyleBuild.backgroundResourceColor;
        this.typeface = redDotStyleBuild.typeface;
        this.gravity = redDotStyleBuild.gravity;
        // Copies the array reference, so both objects then share one padding array, and a change
        // made through one shows in the other.
        this.padding = redDotStyleBuild.padding;
        this.borderSize = redDotStyleBuild.borderSize;
        this.borderColor = redDotStyleBuild.borderColor;
        this.shadowRadius = redDotStyleBuild.shadowRadius;
        this.shadowColor = redDotStyleBuild.shadowColor;
        this.shadowOffsetX = redDotStyleBuild.shadowOffsetX;
        this.shadowOffsetY = redDotStyleBuild.shadowOffsetY;
        this.showPlace = redDotStyleBuild.showPlace;
        this.enableAutoMinSize = redDotStyleBuild.enableAutoMinSize;
    }


    public boolean isEnableAutoMinSize() {
        return enableAutoMinSize;
    }

    public RedDotStyleBuild setEnableAutoMinSize(boolean enableAutoMinSize) {
        this.enableAutoMinSize = enableAutoMinSize;
        return this;
    }

    public boolean isEnableRedDot() {
        return enableRedDot;
    }

    public RedDotStyleBuild setEnableRedDot(boolean enableRedDot) {
        this.enableRedDot = enableRedDot;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "RedDotStyleBuild{" +
                "enableRedDot=" + enableRedDot +
                ", redDotSize=" + redDotSize +
                ", textSizeUnit=" + textSizeUnit +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", backgroundResourceColor=" + backgroundResourceColor +
                ", typeface=" + typeface +
                ", gravity=" + gravity +
                ", padding=" + Arrays.toString(padding) +
                ", borderSize=" + borderSize +
                ", shadowRadius=" + shadowRadius +
                ", shadowOffsetX=" + shadowOffsetX +
                ", shadowOffsetY=" + shadowOffsetY +
                ", borderColor=" + borderColor +
                ", shadowColor=" + shadowColor +
                ", showPlace=" + showPlace +
                ", enableAutoMinSize=" + enableAutoMinSize +
                '}';
    }
}
