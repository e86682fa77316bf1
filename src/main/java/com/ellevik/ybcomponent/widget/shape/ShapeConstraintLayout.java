/*
 * A ConstraintLayout that hands every IShape setting to its own ShapeHelper and lets that helper
 * draw over its children. Construction first binds the helper to this view, then reads the styled
 * attributes. Shape defaults to ROUND_RECT, border size to 0 in white, and shadow to transparent
 * with radius and offsets of 0. Once the attributes are read, the helper updates the padding for
 * the border and shadow. Each IShape method forwards its arguments unchanged to the helper, and
 * dispatchDraw lets the children draw before the helper.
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
import androidx.annotation.StyleableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellevik.ybcomponent.R;

public class ShapeConstraintLayout extends ConstraintLayout implements IShape {
    /**
     * One helper per view; it holds all the shape state that the getters and setters here read and
     * write.
     */
    private final ShapeHelper mHelper = new ShapeHelper();

    public ShapeConstraintLayout(Context context) {
        // Each shorter constructor delegates down to the three-argument one, so the initialization
        // always runs.
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helper is bound before the attribute setters below call into it.
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeConstraintLayout);
    }

    private void initTypeArray(Context context,
                               AttributeSet attrs,
                               @StyleableRes int[] styleableRes){
        // When attrs is null, as it is from the one-argument constructor, each read below falls
        // back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleableRes);

        //初始化形状
        setShape(ta.getInt(R.styleable.ShapeConstraintLayout_shape, Shape.ROUND_RECT));
        //圆角
        mHelper.updateRadius(
                ta,
                R.styleable.ShapeConstraintLayout_shapeRadius,
                R.styleable.ShapeConstraintLayout_shapeRadiusLT,
                R.styleable.ShapeConstraintLayout_shapeRadiusRT,
                R.styleable.ShapeConstraintLayout_shapeRadiusLB,
                R.styleable.ShapeConstraintLayout_shapeRadiusRB,
                R.styleable.ShapeConstraintLayout_shapeRadiusLRT,
                R.styleable.ShapeConstraintLayout_shapeRadiusLRB,
                R.styleable.ShapeConstraintLayout_shapeRadiusLTB,
                R.styleable.ShapeConstraintLayout_shapeRadiusRTB,
                R.styleable.ShapeConstraintLayout_shapeRadiusLTRB,
                R.styleable.ShapeConstraintLayout_shapeRadiusLBRT);
        //边框
        setBorderSize(ta.getDimensionPixelSize(
                R.styleable.ShapeConstraintLayout_shapeBorderSize, 0));
        // The border colour defaults to white, but with a border size of 0 the border has no
        // width.
        setBorderColor(ta.getColor(R.styleable.ShapeConstraintLayout_shapeBorderColor, Color.WHITE));
        //阴影
        setShadowRadius(ta.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_shapeShadowRadius, 0));
        setShadowColor(ta.getColor(R.styleable.ShapeConstraintLayout_shapeShadowColor, Color.TRANSPARENT));
        setShadowOffsetX(ta.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_shapeShadowOffsetX, 0));
        // All four shadow values are read before the helper updates the padding after the
        // attributes are recycled.
        setShadowOffsetY(ta.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_shapeShadowOffsetY, 0));
        //回收
        ta.recycle();

        //处理边框与阴影的Padding
        mHelper.updatePadding();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so whatever the helper paints lands on top of them.
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas, this);
    }

    @Override
    public float[] getRadii() { return mHelper.getRadii(); }

    /**
     * 设置边框颜色
     */
    @Override
    public void setBorderColor(int color) { mHelper.setBorderColor(color); }

    /**
     * 设置边框尺寸
     */
    @Override
    public void setBorderSize(int size) { mHelper.setBorderSize(size); }

    /**
     * 设置是否开启硬件加速
     */
    @Override
    public void setEnableLayerTypeHardware(@NonNull View v, boolean enable) {
        // The view passed in can be any view, not necessarily this layout.
        mHelper.setEnableLayerTypeHardware(v, enable);
    }

    @Override
    public void setRadii(float[] radii) {
        // The array holds eight values, two per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        mHelper.setRadii(radii);
    }

    /**
     * 设置圆角
     */
    @Override
    public void setRadius(float radius) { mHelper.setRadius(radius); }

    /**
     * 设置左下与右上圆角
     */
    @Override
    public void setRadiusLBRT(float radius) { mHelper.setRadiusLBRT(radius); }

    /**
     * 设置底部圆角
     */
    @Override
    public void setRadiusLRB(float radius) {
        mHelper.setRadiusLRB(radius);
    }

    /**
     * 设置顶部圆角
     */
    @Override
    public void setRadiusLRT(float radius) { mHelper.setRadiusLRT(radius); }

    /**
     * 设置左半圆角，右直角
     */
    @Override
    public void setRadiusLTB(float radius) {
        mHelper.setRadiusLTB(radius);
    }

    /**
     * 设置左上与右下圆角
     */
    @Override
    public void setRadiusLTRB(float radius) {
        mHelper.setRadiusLTRB(radius);
    }

    /**
     * 设置右半圆角，左直角
     */
    @Override
    public void setRadiusRTB(float radius) {
        mHelper.setRadiusRTB(radius);
    }

    /**
     * 设置阴影颜色
     */
    @Override
    public void setShadowColor(@ColorInt int color) {
        mHelper.setShadowColor(color);
    }

    /**
     * 侧边偏移
     */
    @Override
    public void setShadowOffsetX(int offset) {
        mHelper.setShadowOffsetX(offset);
    }

    /**
     * 底部偏移
     */
    @Override
    public void setShadowOffsetY(int offset) {
        mHelper.setShadowOffsetY(offset);
    }

    /**
     * 阴影半径
     */
    @Override
    public void setShadowRadius(int radius) { mHelper.setShadowRadius(radius); }

    @Override
    public void setShape(int shape) {
        // The value is one of the IShape.Shape constants NONE, ROUND_RECT or OVAL.
        mHelper.setShape(shape);
    }

    @Override
    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // These arguments run top-left, top-right, bottom-left, bottom-right, which differs from
        // the corner order of the setRadii array.
        mHelper.setRadius(topLeft, topRight, bottomLeft, bottomRight);
    }
}
