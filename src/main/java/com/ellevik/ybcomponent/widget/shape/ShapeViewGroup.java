/*
 * A bare ViewGroup with shape, corner, border and shadow support from a ShapeHelper, plus its own
 * simple measure and layout. Construction binds the helper, reads the ShapeViewGroup styleable
 * attributes, recycles the array and updates padding through the helper. onMeasure sizes to the
 * largest visible child plus padding, and onLayout stretches every child over the padded content
 * area, so children overlap. The IShape methods forward to the helper. dispatchDraw paints the
 * helper's output after the children.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import com.ellevik.ybcomponent.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class ShapeViewGroup extends ViewGroup implements IShape {
    // Sole store of shape values for this group. Every IShape method reaches it directly.
    private final ShapeHelper mHelper = new ShapeHelper();
    public ShapeViewGroup(Context context) {
        this(context, null);
    }

    // A null attrs from this chain leaves every shape value to the theme or the getter defaults.
    public ShapeViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // The helper is bound before initTypeArray calls the setters that forward to it. defStyleAttr
    // goes only to the superclass.
    public ShapeViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeViewGroup);
    }

    // Unset attributes resolve to shape 1, border size 0, white border, shadow radius 0,
    // transparent shadow and zero offsets. updateRadius reads eleven radius indices from the
    // still-open array.
    private void initTypeArray(Context ctx, AttributeSet attrs, @StyleableRes int[] set){
        TypedArray ta = ctx.obtainStyledAttributes(attrs, set);

        setShape(ta.getInt(R.styleable.ShapeViewGroup_shape, 1));

        //设置圆角
        mHelper.updateRadius(
                ta,
                R.styleable.ShapeViewGroup_shapeRadius,
                R.styleable.ShapeViewGroup_shapeRadiusLT,
                R.styleable.ShapeViewGroup_shapeRadiusRT,
                R.styleable.ShapeViewGroup_shapeRadiusLB,
                R.styleable.ShapeViewGroup_shapeRadiusRB,
                R.styleable.ShapeViewGroup_shapeRadiusLRT,
                R.styleable.ShapeViewGroup_shapeRadiusLRB,
                R.styleable.ShapeViewGroup_shapeRadiusLTB,
                R.styleable.ShapeViewGroup_shapeRadiusRTB,
                R.styleable.ShapeViewGroup_shapeRadiusLTRB,
                R.styleable.ShapeViewGroup_shapeRadiusLBRT);

        //边框大小
        setBorderSize(ta.getDimensionPixelSize(
                R.styleable.ShapeViewGroup_shapeBorderSize, 0));
        //边框颜色
        setBorderColor(ta.getColor(
                R.styleable.ShapeViewGroup_shapeBorderColor, Color.WHITE));

        //阴影半径
        setShadowRadius(ta.getDimensionPixelSize(
                R.styleable.ShapeViewGroup_shapeShadowRadius, 0));
        //阴影颜色
        setShadowColor(ta.getColor(
                R.styleable.ShapeViewGroup_shapeShadowColor, Color.TRANSPARENT));
        //阴影偏移量(x)
        setShadowOffsetX(ta.getDimensionPixelSize(
                R.styleable.ShapeViewGroup_shapeShadowOffsetX, 0));
        //阴影偏移量(y)
        setShadowOffsetY(ta.getDimensionPixelSize(
                R.styleable.ShapeViewGroup_shapeShadowOffsetY, 0));
        // Every lookup, including those in updateRadius, is above this line; reading after recycle
        // is not allowed.
        ta.recycle();

        // Updated once, after all XML values are in the helper.
        mHelper.updatePadding();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then the helper's drawing over them.
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas, this);
    }

    @Override
    public float[] getRadii(){ return mHelper.getRadii(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured inside the padding; wrap_content takes the largest shown child
        // plus the padding.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Running maxima over visible children. They stay 0 when there are no children or all are
        // GONE, leaving just padding and the suggested minimum.
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            // GONE children are left out of the size but still receive bounds in onLayout.
            if (v.getVisibility() == GONE) continue;
            width = Math.max(width, v.getMeasuredWidth());
            height = Math.max(height, v.getMeasuredHeight());
        }
        // Example: children of 100x50 and 80x120 with 10px padding on every side give a desired
        // size of 120x140. An EXACTLY width of 300 yields 300, an AT_MOST height of 130 yields
        // 130, and UNSPECIFIED keeps 140.
        setMeasuredDimension(
                resolveSize(Math.max(width + getPaddingStart() + getPaddingEnd(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children fill the padded content area; bounds are relative to this view
        for (int i = 0; i < getChildCount(); i++){
            // Every child gets the same box whatever its measured size, so children stack on top
            // of each other with the last one drawn uppermost.
            View v = getChildAt(i);
            v.layout(
                    getPaddingStart(),
                    getPaddingTop(),
                    r - l - getPaddingEnd(),
                    b - t - getPaddingBottom()
            );
        }
    }

    @Override
    public void setBorderColor(int borderColor){ mHelper.setBorderColor(borderColor); }

    @Override
    public void setBorderSize(int borderSize){ mHelper.setBorderSize(borderSize); }

    // Targets the view argument, which need not be this group.
    @Override
    public void setEnableLayerTypeHardware(@NonNull View view, boolean state){
        mHelper.setEnableLayerTypeHardware(view, state);
    }

    @Override
    public void setRadii(float[] radii){ mHelper.setRadii(radii); }

    @Override
    public void setRadius(float radius){ mHelper.setRadius(radius); }

    @Override
    public void setRadius(float radiusLT, float radiusRT, float radiusLB, float radiusRB){
        mHelper.setRadius(radiusLT, radiusRT, radiusLB, radiusRB);
    }

    @Override
    public void setRadiusLBRT(float radius){
        mHelper.setRadiusLBRT(radius);
    }

    @Override
    public void setRadiusLRB(float radius){
        mHelper.setRadiusLRB(radius);
    }

    @Override
    public void setRadiusLRT(float radius){
        mHelper.setRadiusLRT(radius);
    }

    @Override
    public void setRadiusLTB(float radius){
        mHelper.setRadiusLTB(radius);
    }

    @Override
    public void setRadiusLTRB(float radius){
        mHelper.setRadiusLTRB(radius);
    }

    @Override
    public void setRadiusRTB(float radius){
        mHelper.setRadiusRTB(radius);
    }

    @Override
    public void setShadowColor(@ColorInt int shadowColor){
        mHelper.setShadowColor(shadowColor);
    }

    @Override
    public void setShadowOffsetX(int shadowOffsetX){
        mHelper.setShadowOffsetX(shadowOffsetX);
    }

    @Override
    public void setShadowOffsetY(int shadowOffsetY){
        mHelper.setShadowOffsetY(shadowOffsetY);
    }

    @Override
    public void setShadowRadius(int shadowRadius){
        mHelper.setShadowRadius(shadowRadius);
    }

    @Override
    public void setShape(int shape){
        mHelper.setShape(shape);
    }
}
