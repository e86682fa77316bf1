/*
 * Holds app-wide default values for dialog text, titles, messages and button layout in one shared
 * instance reached through get(). Each setter writes one field, or four at once for the padding
 * groups, and returns the same instance so calls can be chained. TextStyle's constructor copies
 * the text defaults from here, so a change reaches only TextStyle objects created after it. Field
 * initializers supply the numeric defaults, and the private constructor then fills in the colors,
 * typeface, style, gravity and line limit.
 */
package com.ellevik.ybcomponent.widget.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.ellevik.ybcomponent.R;

/**
 * 方便统一设置Dialog组件的快速赋值库（单例）
 */
public class DialogInit{

    /**
     * Returns the single instance held by SingletonHolder. The JVM builds it when that holder
     * class is first initialized, which happens on the first call here, and class initialization
     * runs only once even if several threads call at the same time.
     */
    public static DialogInit get(){
        return SingletonHolder.instance;
    }

    /**
     * Plain ints with no unit conversion in this class. TextStyle pairs defTextSize with
     * defTextUnit, so the default 14 becomes 14sp. defTextMaxLines of -1 is the value TextStyle
     * reads as "leave the line limit alone", and defTextGravity 0 equals Gravity.NO_GRAVITY.
     */
    private int
            buttonLayoutLeftPadding     = 0,
            buttonLayoutTopPadding      = 0,
            buttonLayoutRightPadding    = 4,
            buttonLayoutBottomPadding   = 10,

            buttonPadding       = 8,
            buttonRightMargin   = 12,

            defTextSize         = 14,
            defTitleTextSize    = 20,

            defTitleLeftPadding     = 14,
            defTitleTopPadding      = 0,
            defTitleRightPadding    = 14,
            defTitleBottomPadding   = 0,

            defMessageLeftPadding   = 20,
            defMessageTopPadding    = 10,
            defMessageRightPadding  = 20,
            defMessageBottomPadding = 14,

            defTextUnit             = TypedValue.COMPLEX_UNIT_SP,
            defTextGravity          = 0,
            defTextMaxLines         = -1;
    /**
     * The constructor sets both text and title color ints to Color.WHITE, whose int value is -1.
     * TextStyle treats a text color int of -1 as unset and resolves defTextColor instead.
     * defTextBackgroundColor stays 0, which TextStyle treats as no background color.
     */
    private @ColorInt
    int defTextColorInt,
            defTextBackgroundColor,
            defTitleColorInt;
    /**
     * Color resource IDs that must be resolved through Resources, unlike the color ints above;
     * both start as R.color.colorPrimary.
     */
    private @ColorRes int defTextColor, defTitleColor;
    /**
     * 0 means no drawable resource. TextStyle checks this first and falls back to the color and
     * then the Drawable only when it is 0.
     */
    private @DrawableRes int defTextBackgroundRes;

    /**
     * One of the TypefaceStyle constants. TextStyle applies it only when a typeface is also set.
     */
    private @TypefaceStyle int defTextStyle;

    /**
     * Null by default, in which case TextStyle keeps the TextView's own typeface and ignores
     * defTextStyle.
     */
    private Typeface defTextTypeface;

    /**
     * Lowest-priority background in TextStyle, used only when both defTextBackgroundRes and
     * defTextBackgroundColor are 0.
     */
    private Drawable defTextBackground;
    /**
     * Null until a setDefTextPaddings overload runs, and null makes TextStyle keep the TextView's
     * own padding. The order is left, top, right, bottom. TextStyle receives this same array
     * object, so later writes into it show up in TextStyle objects that already hold it.
     */
    private int[] defTextPaddings;

    /**
     * Holder idiom: the nested class is not initialized until get() reads instance, which delays
     * building the DialogInit until first use.
     */
    private final static class SingletonHolder{
        private final static DialogInit instance;

        static{
            instance = new DialogInit();
        }
    }

    public int getButtonLayoutBottomPadding(){
        return buttonLayoutBottomPadding;
    }

    public int getButtonLayoutLeftPadding(){
        return buttonLayoutLeftPadding;
    }

    public int getButtonLayoutRightPadding(){
        return buttonLayoutRightPadding;
    }

    public int getButtonLayoutTopPadding(){
        return buttonLayoutTopPadding;
    }

    public int getButtonPadding(){
        return buttonPadding;
    }

    public int getButtonRightMargin(){
        return buttonRightMargin;
    }

    public int getDefMessageBottomPadding(){
        return defMessageBottomPadding;
    }

    public int getDefMessageLeftPadding(){
        return defMessageLeftPadding;
    }

    public int getDefMessageRightPadding(){
        return defMessageRightPadding;
    }

    public int getDefMessageTopPadding(){
        return defMessageTopPadding;
    }

    public Drawable getDefTextBackground(){
        return defTextBackground;
    }

    @ColorInt
    public int getDefTextBackgroundColor(){
        return defTextBackgroundColor;
    }

    @DrawableRes
    public int getDefTextBackgroundRes(){
        return defTextBackgroundRes;
    }

    @ColorRes
    public int getDefTextColor(){
        return defTextColor;
    }

    @ColorInt
    public int getDefTextColorInt(){
        return defTextColorInt;
    }

    public int getDefTextGravity(){
        return defTextGravity;
    }

    public int getDefTextMaxLines(){
        return defTextMaxLines;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into it changes the default
     * for every holder of that reference.
     */
    public int[] getDefTextPaddings(){
        return defTextPaddings;
    }

    public int getDefTextSize(){
        return defTextSize;
    }

    @TypefaceStyle
    public int getDefTextStyle(){
        return defTextStyle;
    }

    public Typeface getDefTextTypeface(){
        return defTextTypeface;
    }

    public int getDefTextUnit(){
        return defTextUnit;
    }

    public int getDefTitleBottomPadding(){
        return defTitleBottomPadding;
    }

    @ColorRes
    public int getDefTitleColor(){
        return defTitleColor;
    }

    @ColorInt
    public int getDefTitleColorInt(){
        return defTitleColorInt;
    }

    public int getDefTitleLeftPadding(){
        return defTitleLeftPadding;
    }

    public int getDefTitleRightPadding(){
        return defTitleRightPadding;
    }

    public int getDefTitleTextSize(){
        return defTitleTextSize;
    }

    public int getDefTitleTopPadding(){
        return defTitleTopPadding;
    }

    public DialogInit setButtonLayoutBottomPadding(int padding){
        this.buttonLayoutBottomPadding = padding;
        return this;
    }

    public DialogInit setButtonLayoutLeftPadding(int padding){
        this.buttonLayoutLeftPadding = padding;
        return this;
    }

    public DialogInit setButtonLayoutPadding(
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom){
        this.buttonLayoutLeftPadding    = paddingLeft;
        this.buttonLayoutTopPadding     = paddingTop;
        this.buttonLayoutRightPadding   = paddingRight;
        this.buttonLayoutBottomPadding  = paddingBottom;
        return this;
    }

    public DialogInit setButtonLayoutRightPadding(int padding){
        this.buttonLayoutRightPadding = padding;
        return this;
    }

    public DialogInit setButtonLayoutTopPadding(int padding){
        this.buttonLayoutTopPadding = padding;
        return this;
    }

    public DialogInit setButtonPadding(int padding){
        this.buttonPadding = padding;
        return this;
    }

    public DialogInit setButtonRightMargin(int margin){
        this.buttonRightMargin = margin;
        return this;
    }

    public DialogInit setDefMessageBottomPadding(int padding){
        this.defMessageBottomPadding = padding;
        return this;
    }

    public DialogInit setDefMessageLeftPadding(int padding){
        this.defMessageLeftPadding = padding;
        return this;
    }

    public DialogInit setDefMessagePadding(
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom){
        this.defMessageLeftPadding  = paddingLeft;
        this.defMessageTopPadding   = paddingTop;
        this.defMessageRightPadding = paddingRight;
        this.defMessageBottomPadding= paddingBottom;
        return this;
    }

    public DialogInit setDefMessageRightPadding(int padding){
        this.defMessageRightPadding = padding;
        return this;
    }

    public DialogInit setDefMessageTopPadding(int padding){
        this.defMessageTopPadding = padding;
        return this;
    }

    public DialogInit setDefTextBackground(Drawable background){
        this.defTextBackground = background;
        return this;
    }

    public DialogInit setDefTextBackgroundColor(@ColorInt int color){
        this.defTextBackgroundColor = color;
        return this;
    }

    public DialogInit setDefTextBackgroundRes(@DrawableRes int res){
        this.defTextBackgroundRes   = res;
        return this;
    }

    public DialogInit setDefTextColor(@ColorRes int color){
        this.defTextColor = color;
        return this;
    }

    public DialogInit setDefTextColorInt(@ColorInt int color){
        this.defTextColorInt = color;
        return this;
    }

    public DialogInit setDefTextGravity(int gravity){
        this.defTextGravity = gravity;
        return this;
    }

    /**
     * -1 means no limit; TextStyle skips setMaxLines for that value.
     */
    public DialogInit setDefTextMaxLines(int maxLines){
        this.defTextMaxLines = maxLines;
        return this;
    }

    /**
     * Builds a new four-entry array, so arrays handed out earlier by getDefTextPaddings keep their
     * old values.
     */
    public DialogInit setDefTextPaddings(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        this.defTextPaddings = new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom};
        return this;
    }

    /**
     * TextStyle reads this in defTextUnit; for example, 16 with the default COMPLEX_UNIT_SP gives
     * 16sp text.
     */
    public DialogInit setDefTextSize(int size){
        this.defTextSize = size;
        return this;
    }

    /**
     * Has no visible effect through TextStyle unless setDefTextTypeface also supplies a non-null
     * typeface.
     */
    public DialogInit setDefTextStyle(@TypefaceStyle int style){
        this.defTextStyle = style;
        return this;
    }

    public DialogInit setDefTextTypeface(Typeface typeface){
        this.defTextTypeface = typeface;
        return this;
    }

    /**
     * Expects a TypedValue.COMPLEX_UNIT_* constant, because TextStyle passes it straight to
     * TextView.setTextSize(int, float).
     */
    public DialogInit setDefTextUnit(int unit){
        this.defTextUnit = unit;
        return this;
    }

    public DialogInit setDefTitleBottomPadding(int padding){
        this.defTitleBottomPadding = padding;
        return this;
    }

    public DialogInit setDefTitleColor(@ColorRes int color){
        this.defTitleColor = color;
        return this;
    }

    public DialogInit setDefTitleColorInt(@ColorInt int color){
        this.defTitleColorInt = color;
        return this;
    }

    public DialogInit setDefTitleLeftPadding(int padding){
        this.defTitleLeftPadding = padding;
        return this;
    }

    public DialogInit setDefTitlePadding(
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom){
        this.defTitleLeftPadding    = paddingLeft;
        this.defTitleTopPadding     = paddingTop;
        this.defTitleRightPadding   = paddingRight;
        this.defTitleBottomPadding  = paddingBottom;
        return this;
    }

    public DialogInit setDefTitleRightPadding(int padding){
        this.defTitleRightPadding = padding;
        return this;
    }

    public DialogInit setDefTitleTextSize(int size){
        this.defTitleTextSize = size;
        return this;
    }

    public DialogInit setDefTitleTopPadding(int padding){
        this.defTitleTopPadding = padding;
        return this;
    }

    /**
     * Runs after the field initializers, so the gravity and max-lines lines here repeat values
     * already set (Gravity.NO_GRAVITY is 0). The colors, typeface and style get their defaults
     * only here.
     */
    private DialogInit(){
        defTextColor = defTitleColor = R.color.colorPrimary;
        defTextColorInt = defTitleColorInt = Color.WHITE;
        defTextTypeface = null;
        defTextStyle = Typeface.NORMAL;
        defTextGravity = Gravity.NO_GRAVITY;
        defTextMaxLines = -1;
    }

    /**
     * Stores the caller's array as is, with no copy and no length check. It needs at least four
     * entries in left, top, right, bottom order, because TextStyle.getTextView reads indexes 0 to
     * 3.
     */
    public DialogInit setDefTextPaddings(int[] padding){
        this.defTextPaddings = padding;
        return this;
    }

}
