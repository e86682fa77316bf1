/*
 * Describes how one dialog TextView should look and turns that description into a configured view.
 * The constructor snapshots the text defaults from the DialogInit singleton, and the chained
 * setters override single values. getTextView applies everything to a new or supplied TextView,
 * and createView also sets layout params and fixed sizes. Several fields use a value that means
 * "unset": -1 for the color int and max lines, 0 for the background resource and color, null for
 * paddings, typeface and drawable, and MATCH_PARENT for width and height.
 */
package com.ellevik.ybcomponent.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.Arrays;

public class TextStyle{

    /**
     * Returns a new instance on every call, not a shared one, so settings on one TextStyle never
     * leak into another.
     */
    static public TextStyle get(){
        return new TextStyle();
    }

    /**
     * Read only by the constructor. Later changes to DialogInit do not update fields already
     * copied.
     */
    private final DialogInit init;
    /**
     * lpWidth and lpHeight go into ViewGroup.LayoutParams. width and height are exact pixel sizes
     * applied with setWidth and setHeight, and MATCH_PARENT (-1) there means skip that call.
     */
    private int lpWidth, lpHeight, width, height;
    private @ColorInt int backgroundColor;
    private Drawable background;
    private @DrawableRes int backgroundRes;
    private int textUnit;
    private float textSize;
    private @ColorRes int textColor;
    private @ColorInt int textColorInt;

    private Typeface textTypeface;
    private @TypefaceStyle int textStyle;

    private int gravity;
    private int[] paddings;

    private boolean enableHorizontalScroll, enableVerticalScroll;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    private int maxLines;

    /**
     * textSize widens the int default to float. paddings keeps DialogInit's array reference, which
     * setPadding later replaces rather than modifies.
     */
    public TextStyle(){
        init            = DialogInit.get();
        lpWidth         = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpHeight        = ViewGroup.LayoutParams.WRAP_CONTENT;
        width           = ViewGroup.LayoutParams.MATCH_PARENT;
        height          = ViewGroup.LayoutParams.MATCH_PARENT;
        backgroundColor = init.getDefTextBackgroundColor();
        background      = init.getDefTextBackground();
        backgroundRes   = init.getDefTextBackgroundRes();
        textUnit        = init.getDefTextUnit();
        textSize        = init.getDefTextSize();
        textColor       = init.getDefTextColor();
        textColorInt    = init.getDefTextColorInt();
        textTypeface    = init.getDefTextTypeface();
        textStyle       = init.getDefTextStyle();
        gravity         = init.getDefTextGravity();
        paddings        = init.getDefTextPaddings();
        maxLines        = init.getDefTextMaxLines();
    }

    /**
     * Styles the view first, then replaces its layout params. For example, setSize(200,
     * MATCH_PARENT) leads to setWidth(200) only, leaving height to lpHeight.
     */
    public TextView createView(Context context, String text){
        TextView tv = getTextView(context, text);
        tv.setLayoutParams(new ViewGroup.LayoutParams(lpWidth, lpHeight));
        if(width != ViewGroup.LayoutParams.MATCH_PARENT){
            tv.setWidth(width);
        }
        if(height != ViewGroup.LayoutParams.MATCH_PARENT){
            tv.setHeight(height);
        }
        return tv;
    }

    public Drawable getBackground(){
        return background;
    }

    public int getBackgroundColor(){
        return backgroundColor;
    }

    public int getBackgroundRes(){
        return backgroundRes;
    }

    public int getGravity(){
        return gravity;
    }

    public int getMaxLines(){
        return maxLines;
    }

    @ColorRes
    public int getTextColor(){
        return textColor;
    }

    @ColorInt
    public int getTextColorInt(){
        return textColorInt;
    }

    public float getTextSize(){
        return textSize;
    }

    public int getTextStyle(){
        return textStyle;
    }

    public Typeface getTextTypeface(){
        return textTypeface;
    }

    public int getTextUnit(){
        return textUnit;
    }

    /**
     * Always styles a new TextView built from the given context.
     */
    public TextView getTextView(Context context, String text){
        return getTextView(context, new TextView(context), text);
    }

    public boolean isEnableHorizontalScroll(){
        return enableHorizontalScroll;
    }

    public boolean isEnableVerticalScroll(){
        return enableVerticalScroll;
    }

    public TextStyle setBackground(Drawable background){
        this.background = background;
        return this;
    }

    public TextStyle setBackgroundColor(@ColorInt int color){
        this.backgroundColor = color;
        return this;
    }

    public TextStyle setBackgroundRes(@DrawableRes int res){
        this.backgroundRes = res;
        return this;
    }

    public TextStyle setEnableHorizontalScroll(boolean enable){
        this.enableHorizontalScroll = enable;
        return this;
    }

    public TextStyle setEnableVerticalScroll(boolean enable){
        this.enableVerticalScroll = enable;
        return this;
    }

    public TextStyle setGravity(int textGravity){
        this.gravity = textGravity;
        return this;
    }

    public TextStyle setLayoutParams(int width, int height){
        this.lpWidth = width;
        this.lpHeight = height;
        return this;
    }

    public TextStyle setMaxLines(int maxLines){
        this.maxLines = maxLines;
        return this;
    }
    public TextStyle setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        return this;
    }

    public TextStyle setOnLongClickListener(View.OnLongClickListener onLongClickListener){
        this.onLongClickListener = onLongClickListener;
        return this;
    }

    /**
     * Uses the same value on all four sides; setPadding(8) stores {8, 8, 8, 8}.
     */
    public TextStyle setPadding(int padding){
        return setPadding(padding, padding, padding, padding);
    }

    public TextStyle setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        paddings = new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom};
        return this;
    }

    /**
     * Passing MATCH_PARENT for either dimension leaves that dimension untouched in createView.
     */
    public TextStyle setSize(int width, int height){
        this.width = width;
        this.height = height;
        return this;
    }

    public TextStyle setTextColor(@ColorRes int textColor){
        this.textColor = textColor;
        return this;
    }

    public TextStyle setTextColorInt(int textColorInt){
        this.textColorInt = textColorInt;
        return this;
    }

    public TextStyle setTextSize(float size){
        this.textSize = size;
        return this;
    }

    public TextStyle setTextTypeface(Typeface typeface){
        this.textTypeface = typeface;
        return this;
    }

    /**
     * The style takes effect only when the typeface is non-null.
     */
    public TextStyle setTextTypeface(Typeface typeface, @TypefaceStyle int style){
        this.textTypeface = typeface;
        this.textStyle = style;
        return this;
    }

    public TextStyle setTextUnit(int unit){
        this.textUnit = unit;
        return this;
    }

    @NonNull
    @Override
    public String toString(){
        return "TextStyle{" +
                "lpWidth=" + lpWidth +
                ", lpHeight=" + lpHeight +
                ", width=" + width +
                ", height=" + height +
                ", backgroundColor=" + backgroundColor +
                ", background=" + background +
                ", backgroundRes=" + backgroundRes +
                ", textUnit=" + textUnit +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", textColorInt=" + textColorInt +
                ", textTypeface=" + textTypeface +
                ", textStyle=" + textStyle +
                ", gravity=" + gravity +
                ", paddings=" + Arrays.toString(paddings) +
                ", maxLines=" + maxLines +
                ", enableHorizontalScroll=" + enableHorizontalScroll +
                ", enableVerticalScroll=" + enableVerticalScroll +
                ", onClickListener=" + onClickListener +
                ", onLongClickListener=" + onLongClickListener +
                '}';
    }

    /**
     * Applies every setting to tv in place and returns the same object, so it can restyle an
     * existing view.
     */
    public TextView getTextView(Context context, TextView tv, String text){
        tv.setText(text);
        tv.setTextSize(textUnit, textSize);
        // -1 marks the color int as unset, so the color resource is resolved instead. With
        // DialogInit's defaults, textColorInt is Color.WHITE, which is -1, so the text takes
        // R.color.colorPrimary unless setTextColorInt chooses another value.
        tv.setTextColor(textColorInt == -1
                ? context.getResources().getColor(textColor) : textColorInt);
        // Background priority is resource ID, then color, then Drawable, else transparent, so a
        // set resource hides any color or Drawable also set. A color of 0 counts as unset, but 0
        // is transparent anyway.
        if(backgroundRes != 0){
            tv.setBackgroundResource(backgroundRes);
        }else if(backgroundColor != 0){
            tv.setBackgroundColor(backgroundColor);
        }else if(background != null){
            tv.setBackground(background);
        }else{
            tv.setBackgroundColor(Color.TRANSPARENT);
        }
        if(textTypeface != null){
            // NORMAL uses the one-argument form. Other styles go through setTypeface(Typeface,
            // int), which can synthesize bold or italic when the typeface lacks it.
            if(textStyle == Typeface.NORMAL){
                tv.setTypeface(textTypeface);
            }else{
                tv.setTypeface(textTypeface, textStyle);
            }
        }
        tv.setGravity(gravity);
        // -1 leaves the TextView's current line limit as it is.
        if(maxLines != -1){
            tv.setMaxLines(maxLines);
        }
        if(paddings != null){
            // Padding is relative: entries 0 and 2 become start and end, so in a right-to-left
            // layout the value stored as left lands on the right.
            tv.setPaddingRelative(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
        // ScrollingMovementMethod lets the text scroll inside the view's bounds. The two flags
        // only choose which scroll bars are drawn.
        if(enableHorizontalScroll || enableVerticalScroll){
            tv.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv.setHorizontalScrollBarEnabled(enableHorizontalScroll);
            tv.setVerticalScrollBarEnabled(enableVerticalScroll);
        }
        // Focusable is set once if either listener exists, and each listener also turns on its
        // matching clickable flag.
        if(onClickListener != null || onLongClickListener != null){
            tv.setFocusable(true);
            if(onClickListener != null){
                tv.setClickable(true);
                tv.setOnClickListener(onClickListener);
            }
            if(onLongClickListener != null){
                tv.setLongClickable(true);
                tv.setOnLongClickListener(onLongClickListener);
            }
        }
        // Forces the view visible because a reused TextView passed in may have been hidden.
        if(tv.getVisibility() != View.VISIBLE){
            tv.setVisibility(View.VISIBLE);
        }
        return tv;
    }

}
