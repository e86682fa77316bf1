/*
 * A RelativeLayout that stores its shape type, corner radii, border and shadow in one ShapeHelper
 * and lets the helper paint over its children. All constructors end in the three-argument one.
 * That constructor binds the helper to the layout, pulls the ShapeRelativeLayout attributes into
 * it through the IShape setters, recycles them and finally refreshes padding. Every public IShape
 * method afterwards delegates directly to the helper. dispatchDraw runs the helper only after the
 * children are drawn.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

import com.ellevik.ybcomponent.R;

/**
 * {@link IShape}{@link RelativeLayout}布局
 */
@SuppressWarnings("unused")
public class ShapeRelativeLayout extends RelativeLayout implements IShape{

    /**
     * Each layout has its own final helper, which keeps all shape state. It is assigned before the
     * constructor body, so init can call into it.
     */
    private final ShapeHelper mHelper = new ShapeHelper();

    public ShapeRelativeLayout(Context context) {
        // Passing null attrs leaves initTypeArray without layout-file values.
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyleAttr 0.
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init(this) runs before initTypeArray because the setters called there write straight
        // into this helper.
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeRelativeLayout);
    }

    private void initTypeArray(
            @NonNull Context context,
            AttributeSet attrs,
            @StyleableRes int[] attrStyle) {
        // Attribute reads are only valid before recycle(), which is why updateRadius receives the
        // TypedArray and its eleven radius indices in one call. Defaults when an attribute is
        // absent: shape 1, border size 0, shadow radius 0, both offsets 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attrStyle);
        //加载属性
        setShape(typedArray.getInt(R.styleable.ShapeRelativeLayout_shape, 1));
        //加载四个角半径
        mHelper.updateRadius(
                typedArray,
                R.styleable.ShapeRelativeLayout_shapeRadius,
                R.styleable.ShapeRelativeLayout_shapeRadiusLT,
                R.styleable.ShapeRelativeLayout_shapeRadiusRT,
                R.styleable.ShapeRelativeLayout_shapeRadiusLB,
                R.styleable.ShapeRelativeLayout_shapeRadiusRB,
                R.styleable.ShapeRelativeLayout_shapeRadiusLRT,
                R.styleable.ShapeRelativeLayout_shapeRadiusLRB,
                R.styleable.ShapeRelativeLayout_shapeRadiusLTB,
                R.styleable.ShapeRelativeLayout_shapeRadiusRTB,
                R.styleable.ShapeRelativeLayout_shapeRadiusLTRB,
                R.styleable.ShapeRelativeLayout_shapeRadiusLBRT
        );
        //加载边框相关
        setBorderSize(typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_shapeBorderSize, 0));
        // If no border colour is given, white is used.
        setBorderColor(typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeBorderColor, Color.WHITE));
        //加载阴影相关
        setShadowRadius(typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_shapeShadowRadius, 0));
        // The shadow colour defaults to transparent, unlike the border colour.
        setShadowColor(typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeShadowColor, Color.TRANSPARENT));
        setShadowOffsetX(typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_shapeShadowOffsetX, 0));
        setShadowOffsetY(typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_shapeShadowOffsetY, 0));
        // The array is recycled once all values sit in the helper and must not be read after this.
        // updatePadding comes last so it uses the finished border and shadow settings.
        typedArray.recycle();
        //同步更新一下Padding
        mHelper.updatePadding();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The order matters: children are drawn by super first, so the helper's output covers
        // them.
        mHelper.dispatchDraw(canvas, this);
    }

    @Override
    public float[] getRadii() {
        // The array comes straight from the helper, so whether it is shared depends on the helper.
        return mHelper.getRadii();
    }

    @Override
    public void setBorderColor(@ColorInt int color) {
        mHelper.setBorderColor(color);
    }

    @Override
    public void setBorderSize(int size) {
        mHelper.setBorderSize(size);
    }

    @Override
    public void setEnableLayerTypeHardware(@NonNull View view, boolean enable) {
        // The view handed in is forwarded unchanged and does not have to be this layout.
        mHelper.setEnableLayerTypeHardware(view, enable);
    }

    @Override
    public void setRadii(float[] radii) {
        // No checks on the array are made here. It goes to the helper exactly as passed.
        mHelper.setRadii(radii);
    }

    @Override
    public void setRadius(
            float radiusLT,
            float radiusRT,
            float radiusLB,
            float radiusRB) {
        // LT, RT, LB, RB are passed in that same order.
        mHelper.setRadius(radiusLT, radiusRT, radiusLB, radiusRB);
    }

    @Override
    public void setRadius(float radius) {
        mHelper.setRadius(radius);
    }

    @Override
    public void setRadiusLBRT(float radius) {
        mHelper.setRadiusLBRT(radius);
    }

    @Override
    public void setRadiusLRB(float radius) {
        mHelper.setRadiusLRB(radius);
    }

    @Override
    public void setRadiusLRT(float radius) {
        mHelper.setRadiusLRT(radius);
    }

    @Override
    public void setRadiusLTB(float radius) {
        mHelper.setRadiusLTB(radius);
    }

    @Override
    public void setRadiusLTRB(float radius) {
        mHelper.setRadiusLTRB(radius);
    }

    @Override
    public void setRadiusRTB(float radius) {
        mHelper.setRadiusRTB(radius);
    }

    @Override
    public void setShadowColor(@ColorInt int color) {
        mHelper.setShadowColor(color);
    }

    @Override
    public void setShadowOffsetX(int shadowOffsetX) {
        mHelper.setShadowOffsetX(shadowOffsetX);
    }

    @Override
    public void setShadowOffsetY(int shadowOffsetY) {
        mHelper.setShadowOffsetY(shadowOffsetY);
    }

    @Override
    public void setShadowRadius(int shadowRadius) {
        mHelper.setShadowRadius(shadowRadius);
    }

    @Override
    public void setShape(int shape) {
        // This setter does not refresh padding itself, unlike the construction path. Any such
        // update after a runtime change comes from the helper.
        mHelper.setShape(shape);
    }
}
