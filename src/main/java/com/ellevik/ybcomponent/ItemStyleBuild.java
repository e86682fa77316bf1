/*
 * Holds the display settings for one item (icon size, text size and unit, text colors as resource
 * IDs, background, typeface, gravity, padding and icon padding) behind chained setters that each
 * return this object. Nothing here applies the values; readers take them through the getters. init
 * copies every field from another instance, so one style can act as the template for another.
 * Setters and init keep references as they are, so a padding array or Typeface passed in is
 * shared, not cloned.
 */
package com.ellevik.ybcomponent;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import java.util.Arrays;

public class ItemStyleBuild{
    /**
     * Icon width and height both default to 45. No unit is applied here, so the code that reads
     * these values decides how they are scaled.
     */
    private int iconWidth = 45;
    private int iconHeight = 45;
    /**
     * TypedValue unit constant that goes with textSize, so the default of 14 means 14sp.
     */
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 14;
    private @ColorRes int textColor = R.color.color75;
    /**
     * Takes the value of textColor when the object is built, so both start as the same resource. A
     * later setTextColor call does not change it; a separate selected color needs
     * setTextSelectColor.
     */
    private @ColorRes int textSelectColor = textColor;
    /**
     * Zero means no background resource has been set.
     */
    private int backgroundResource = 0;
    /**
     * Null means no typeface has been chosen.
     */
    private Typeface typeface = null;
    private int gravity = Gravity.CENTER;
    /**
     * Null until a padding setter runs. The four-argument setter stores top, bottom, right, left,
     * which is not the left, top, right, bottom order of View.setPadding.
     */
    private int[] padding = null;
    private int iconPadding = 0;
    private boolean textIncludeFontPadding = true;

    @ColorRes
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置条目文字颜色，需要资源ID
     * */
    public ItemStyleBuild setTextColor(@ColorRes int textColor) {
        this.textColor = textColor;
        return this;
    }

    @ColorRes
    public int getTextSelectColor() {
        return textSelectColor;
    }

    /**
     * 设置条目文字选中颜色，需要对应的资源ID
     * */
    public ItemStyleBuild setTextSelectColor(@ColorRes int textSelectColor) {
        this.textSelectColor = textSelectColor;
        return this;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public ItemStyleBuild setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public ItemStyleBuild setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    /**
     * 设置图标大小
     * */
    public ItemStyleBuild setIconSize(int iconSize) {
        // Sets both sides at once. For example, setIconSize(60) gives a 60 by 60 icon and
        // overwrites any earlier setIconWidth or setIconHeight.
        this.iconWidth = iconSize;
        this.iconHeight = iconSize;
        return this;
    }

    public int getTextSizeUnit() {
        return textSizeUnit;
    }

    public ItemStyleBuild setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public ItemStyleBuild setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * 获取条目背景
     * */
    public int getBackgroundResource() {
        return backgroundResource;
    }

    /**
     * 设置条目背景
     * */
    public ItemStyleBuild setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * 设置条目文字字体
     * */
    public ItemStyleBuild setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public ItemStyleBuild setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int[] getPadding() {
        return padding;
    }

    /**
     * 设置条目布局的padding
     * */
    public ItemStyleBuild setPadding(int[] padding) {
        // Stores the caller's array itself, so changing that array afterwards also changes this
        // style. Its length is not checked.
        this.padding = padding;
        return this;
    }

    public ItemStyleBuild setPadding(int top,int bottom,int right,int left) {
        // Builds a new four-slot array in argument order: index 0 top, 1 bottom, 2 right, 3 left.
        this.padding = new int[]{top, bottom, right, left};
        return this;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    /**
     * 设置icon的padding
     * */
    public ItemStyleBuild setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
        return this;
    }

    public boolean isTextIncludeFontPadding() {
        return textIncludeFontPadding;
    }

    /**
     * 是否将字体垂直居中
     * */
    public ItemStyleBuild setTextIncludeFontPadding(boolean textIncludeFontPadding) {
        this.textIncludeFontPadding = textIncludeFontPadding;
        return this;
    }

    public void init(ItemStyleBuild itemStyleBuild){
        // A null source leaves every field as it was.
        if(itemStyleBuild == null){
            return;
        }
        iconWidth = itemStyleBuild.iconWidth;
        iconHeight = itemStyleBuild.iconHeight;
        textSizeUnit = itemStyleBuild.textSizeUnit;
        textSize = itemStyleBuild.textSize;
        textColor = itemStyleBuild.textColor;
        textSelectColor = itemStyleBuild.textSelectColor;
        backgroundResource = itemStyleBuild.backgroundResource;
        typeface = itemStyleBuild.typeface;
        gravity = itemStyleBuild.gravity;
        // Copies the array reference, so both styles then share one padding array.
        padding = itemStyleBuild.padding;
        iconPadding = itemStyleBuild.iconPadding;
        textIncludeFontPadding = itemStyleBuild.textIncludeFontPadding;
    }

    @NonNull
    @Override
    public String toString() {
        return "ItemStyleBuild{" +
                "iconWidth=" + iconWidth +
                ", iconHeight=" + iconHeight +
                ", textSizeUnit=" + textSizeUnit +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", textSelectColor=" + textSelectColor +
                ", backgroundResource=" + backgroundResource +
                ", typeface=" + typeface +
                ", gravity=" + gravity +
                ", padding=" + Arrays.toString(padding) +
                ", iconPadding=" + iconPadding +
                ", textIncludeFontPadding=" + textIncludeFontPadding +
                '}';
    }
}
