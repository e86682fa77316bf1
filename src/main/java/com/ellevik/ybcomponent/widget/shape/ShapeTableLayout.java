/*
 * Gives a TableLayout the same shape, corner, border and shadow handling as the other shape
 * widgets by delegating to a ShapeHelper. The constructor binds the helper, reads the
 * ShapeTableLayout styleable attributes with fixed defaults, recycles the array and lets the
 * helper update padding. Every IShape setter and getRadii forward to the helper. dispatchDraw adds
 * the helper's drawing after the table rows are drawn.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

import com.ellevik.ybcomponent.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class ShapeTableLayout extends TableLayout implements IShape {
    // The only holder of shape state for this view. Each IShape call below is a one-line forward
    // to it.
    private final ShapeHelper mHelper = new ShapeHelper();
    // Passes null attrs, so every value in initTypeArray comes from the theme or from the defaults
    // given to the getters.
    public ShapeTableLayout(Context context) {
        this(context, null);
    }

    // TableLayout offers no constructor with a default style attribute, so there are only two
    // constructors here. The helper is bound before any attribute setter calls into it.
    public ShapeTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeTableLayout);
    }

    // Absent attributes give border size 0, white border, shadow radius 0, transparent shadow and
    // zero offsets. updateRadius receives the array itself with eleven radius indices, so it reads
    // them while the array is still open.
    private void initTypeArray(Context ctx, AttributeSet attrs, @StyleableRes int[] set){
        TypedArray ta = ctx.obtainStyledAttributes(attrs, set);

        // Shape defaults to 1 when the attribute is missing.
        setShape(ta.getInt(R.styleable.ShapeTableLayout_shape, 1));

        //设置圆角
        mHelper.updateRadius(
                ta,
                R.styleable.ShapeTableLayout_shapeRadius,
                R.styleable.ShapeTableLayout_shapeRadiusLT,
                R.styleable.ShapeTableLayout_shapeRadiusRT,
                R.styleable.ShapeTableLayout_shapeRadiusLB,
                R.styleable.ShapeTableLayout_shapeRadiusRB,
                R.styleable.ShapeTableLayout_shapeRadiusLRT,
                R.styleable.ShapeTableLayout_shapeRadiusLRB,
                R.styleable.ShapeTableLayout_shapeRadiusLTB,
                R.styleable.ShapeTableLayout_shapeRadiusRTB,
                R.styleable.ShapeTableLayout_shapeRadiusLTRB,
                R.styleable.ShapeTableLayout_shapeRadiusLBRT);

        //边框大小
        setBorderSize(ta.getDimensionPixelSize(
                R.styleable.ShapeTableLayout_shapeBorderSize, 0));
        //边框颜色
        setBorderColor(ta.getColor(
                R.styleable.ShapeTableLayout_shapeBorderColor, Color.WHITE));

        //阴影半径
        setShadowRadius(ta.getDimensionPixelSize(
                R.styleable.ShapeTableLayout_shapeShadowRadius, 0));
        //阴影颜色
        setShadowColor(ta.getColor(
                R.styleable.ShapeTableLayout_shapeShadowColor, Color.TRANSPARENT));
        //阴影偏移量(x)
        setShadowOffsetX(ta.getDimensionPixelSize(
                R.styleable.ShapeTableLayout_shapeShadowOffsetX, 0));
        //阴影偏移量(y)
        setShadowOffsetY(ta.getDimensionPixelSize(
                R.styleable.ShapeTableLayout_shapeShadowOffsetY, 0));
        // After this call the array must not be read. Every attribute lookup, including the one
        // inside updateRadius, happens above.
        ta.recycle();

        // Runs last in setup, after all border and shadow values from XML have been forwarded.
        mHelper.updatePadding();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Rows are drawn first, then the helper's output over them.
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas, this);
    }

    @Override
    public float[] getRadii(){ return mHelper.getRadii(); }

    @Override
    public void setBorderColor(int borderColor){ mHelper.setBorderColor(borderColor); }

    @Override
    public void setBorderSize(int borderSize){ mHelper.setBorderSize(borderSize); }

    // The target view is a parameter and may differ from this layout.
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
