/*
 * Lets a text view carry shape, corner, border and shadow settings, all stored and drawn by a
 * ShapeHelper. The three constructors chain down to one that binds the helper, reads the
 * ShapeTextView styleable attributes, feeds them to the public setters, recycles the array and
 * updates padding. The IShape methods are plain forwards to the helper. dispatchDraw appends the
 * helper's drawing to the normal text drawing.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.ellevik.ybcomponent.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class ShapeTextView extends AppCompatTextView implements IShape {
    // Each instance owns its helper. No shape field lives on the view itself, so all reads and
    // writes of shape values pass through here.
    private final ShapeHelper mHelper = new ShapeHelper();
    public ShapeTextView(Context context) {
        this(context, null);
    }

    // defStyleAttr 0 means no default style contributes; absent attributes take the theme's value
    // or the getter defaults.
    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // This constructor can receive null attrs from the shorter ones. The helper is initialised
    // before initTypeArray, whose setters forward to it at once, and defStyleAttr reaches only the
    // superclass.
    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeTextView);
    }

    // Unset attributes resolve to shape 1, border size 0, white border, shadow radius 0,
    // transparent shadow and offsets 0. The radius indices go to updateRadius with the open array:
    // one overall, four corners and six corner groups.
    private void initTypeArray(Context ctx, AttributeSet attrs, @StyleableRes int[] set){
        TypedArray ta = ctx.obtainStyledAttributes(attrs, set);

        setShape(ta.getInt(R.styleable.ShapeTextView_shape, 1));

        //设置圆角
        mHelper.updateRadius(
                ta,
                R.styleable.ShapeTextView_shapeRadius,
                R.styleable.ShapeTextView_shapeRadiusLT,
                R.styleable.ShapeTextView_shapeRadiusRT,
                R.styleable.ShapeTextView_shapeRadiusLB,
                R.styleable.ShapeTextView_shapeRadiusRB,
                R.styleable.ShapeTextView_shapeRadiusLRT,
                R.styleable.ShapeTextView_shapeRadiusLRB,
                R.styleable.ShapeTextView_shapeRadiusLTB,
                R.styleable.ShapeTextView_shapeRadiusRTB,
                R.styleable.ShapeTextView_shapeRadiusLTRB,
                R.styleable.ShapeTextView_shapeRadiusLBRT);

        //边框大小
        setBorderSize(ta.getDimensionPixelSize(
                R.styleable.ShapeTextView_shapeBorderSize, 0));
        //边框颜色
        setBorderColor(ta.getColor(
                R.styleable.ShapeTextView_shapeBorderColor, Color.WHITE));

        //阴影半径
        setShadowRadius(ta.getDimensionPixelSize(
                R.styleable.ShapeTextView_shapeShadowRadius, 0));
        //阴影颜色
        setShadowColor(ta.getColor(
                R.styleable.ShapeTextView_shapeShadowColor, Color.TRANSPARENT));
        //阴影偏移量(x)
        setShadowOffsetX(ta.getDimensionPixelSize(
                R.styleable.ShapeTextView_shapeShadowOffsetX, 0));
        //阴影偏移量(y)
        setShadowOffsetY(ta.getDimensionPixelSize(
                R.styleable.ShapeTextView_shapeShadowOffsetY, 0));
        // All reads, including those inside updateRadius, must come before this recycle.
        ta.recycle();

        // Only after every value has reached the helper is padding updated, once.
        mHelper.updatePadding();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // In View.draw, dispatchDraw runs after onDraw, so the helper paints over the text and
        // background already drawn.
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas, this);
    }

    @Override
    public float[] getRadii(){ return mHelper.getRadii(); }

    @Override
    public void setBorderColor(int borderColor){ mHelper.setBorderColor(borderColor); }

    @Override
    public void setBorderSize(int borderSize){ mHelper.setBorderSize(borderSize); }

    // Applies to the view passed in, not necessarily this text view.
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
