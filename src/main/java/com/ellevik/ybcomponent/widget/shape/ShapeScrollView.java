/*
 * Wraps a ScrollView so that shape, rounded-corner, border and shadow settings are held and drawn
 * by a ShapeHelper. Construction binds the helper to this view, reads the ShapeScrollView
 * styleable attributes, pushes each value through the same public setters that callers use,
 * recycles the array and then updates padding through the helper. Every IShape method forwards
 * straight to the helper. dispatchDraw lets the helper paint after the scrolled children.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import com.ellevik.ybcomponent.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class ShapeScrollView extends ScrollView implements IShape {
    // One helper per view. This class keeps no shape state of its own, so every setter and the
    // draw pass go through this instance.
    private final ShapeHelper mHelper = new ShapeHelper();
    // Code-only constructor. It chains with null attrs, so each read in initTypeArray falls back
    // to its getter's default unless the theme supplies a value.
    public ShapeScrollView(Context context) {
        this(context, null);
    }

    public ShapeScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // init runs before initTypeArray, so the helper is bound to this view before any attribute
    // setter forwards to it. defStyleAttr reaches only the superclass; the shape attributes are
    // read from attrs and the theme alone.
    public ShapeScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeScrollView);
    }

    // Defaults for absent attributes: border size 0, border color white, shadow radius 0, shadow
    // color transparent, both offsets 0. Radii go to updateRadius as the live array plus eleven
    // indices: one overall radius, four single corners and six corner groups.
    private void initTypeArray(Context ctx, AttributeSet attrs, @StyleableRes int[] set){
        TypedArray ta = ctx.obtainStyledAttributes(attrs, set);

        // With no shape attribute, the value forwarded is 1.
        setShape(ta.getInt(R.styleable.ShapeScrollView_shape, 1));

        //设置圆角
        mHelper.updateRadius(
                ta,
                R.styleable.ShapeScrollView_shapeRadius,
                R.styleable.ShapeScrollView_shapeRadiusLT,
                R.styleable.ShapeScrollView_shapeRadiusRT,
                R.styleable.ShapeScrollView_shapeRadiusLB,
                R.styleable.ShapeScrollView_shapeRadiusRB,
                R.styleable.ShapeScrollView_shapeRadiusLRT,
                R.styleable.ShapeScrollView_shapeRadiusLRB,
                R.styleable.ShapeScrollView_shapeRadiusLTB,
                R.styleable.ShapeScrollView_shapeRadiusRTB,
                R.styleable.ShapeScrollView_shapeRadiusLTRB,
                R.styleable.ShapeScrollView_shapeRadiusLBRT);

        //边框大小
        setBorderSize(ta.getDimensionPixelSize(
                R.styleable.ShapeScrollView_shapeBorderSize, 0));
        //边框颜色
        setBorderColor(ta.getColor(
                R.styleable.ShapeScrollView_shapeBorderColor, Color.WHITE));

        //阴影半径
        setShadowRadius(ta.getDimensionPixelSize(
                R.styleable.ShapeScrollView_shapeShadowRadius, 0));
        //阴影颜色
        setShadowColor(ta.getColor(
                R.styleable.ShapeScrollView_shapeShadowColor, Color.TRANSPARENT));
        //阴影偏移量(x)
        setShadowOffsetX(ta.getDimensionPixelSize(
                R.styleable.ShapeScrollView_shapeShadowOffsetX, 0));
        //阴影偏移量(y)
        setShadowOffsetY(ta.getDimensionPixelSize(
                R.styleable.ShapeScrollView_shapeShadowOffsetY, 0));
        // Returns the array for reuse. updateRadius has already read from it above, so any new
        // attribute read must be placed before this call.
        ta.recycle();

        // Called once, only after every XML value has reached the helper and the array is gone.
        mHelper.updatePadding();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The scrolled children are drawn first, so the helper's drawing lands on top of them.
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas, this);
    }

    @Override
    public float[] getRadii(){ return mHelper.getRadii(); }

    @Override
    public void setBorderColor(int borderColor){ mHelper.setBorderColor(borderColor); }

    @Override
    public void setBorderSize(int borderSize){ mHelper.setBorderSize(borderSize); }

    // Acts on whatever view is passed in, which need not be this one.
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
