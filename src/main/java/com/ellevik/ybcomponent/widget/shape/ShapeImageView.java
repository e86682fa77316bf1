/*
 * An image view whose drawn content is cut to a rectangle, rounded rectangle or oval, with an
 * optional border band and shadow, by a ShapeHelper. Construction runs the helper's init, reads
 * the shape attributes into the helper, and then calls updatePadding. That call returns at once
 * for image views, so the shadow inset comes out of the image bounds rather than being added as
 * padding. View.draw calls dispatchDraw after the image is drawn, and this class hands the canvas
 * to the helper there. The IShape methods only forward to the helper.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.ellevik.ybcomponent.R;

public class ShapeImageView extends AppCompatImageView implements IShape {
    /**
     * Owns all the shape state for this view and holds it weakly.
     */
    private final ShapeHelper mHelper = new ShapeHelper();

    public ShapeImageView(Context context) {
        this(context,null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * init must run first, because setRadius reads the RTL flag it sets.
     */
    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(this);
        initTypeArray(context,attrs, R.styleable.ShapeImageView);
    }

    /**
     * The shape defaults to 1, a rounded rectangle, and the border color to white. A transparent
     * shadow color makes the helper fall back to its colorShadow resource.
     */
    private void initTypeArray(Context context,AttributeSet attrs,@StyleableRes int[] id){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,id);

        //默认圆角矩形
        setShape(
                typedArray.getInt(R.styleable.ShapeImageView_shape,1)
        );
        mHelper.updateRadius(
                typedArray,
                R.styleable.ShapeImageView_shapeRadius,
                R.styleable.ShapeImageView_shapeRadiusLT,
                R.styleable.ShapeImageView_shapeRadiusRT,
                R.styleable.ShapeImageView_shapeRadiusLB,
                R.styleable.ShapeImageView_shapeRadiusRB,
                R.styleable.ShapeImageView_shapeRadiusLRT,
                R.styleable.ShapeImageView_shapeRadiusLRB,
                R.styleable.ShapeImageView_shapeRadiusLTB,
                R.styleable.ShapeImageView_shapeRadiusRTB,
                R.styleable.ShapeImageView_shapeRadiusLTRB,
                R.styleable.ShapeImageView_shapeRadiusLBRT
        );
        setBorderSize(
                typedArray.getDimensionPixelSize(R.styleable.ShapeImageView_shapeBorderSize,0)
        );
        setBorderColor(
                typedArray.getColor(R.styleable.ShapeImageView_shapeBorderColor,Color.WHITE)
        );
        setShadowRadius(
                typedArray.getDimensionPixelSize(R.styleable.ShapeImageView_shapeShadowRadius,0)
        );
        setShadowColor(
                typedArray.getColor(R.styleable.ShapeImageView_shapeShadowColor,Color.TRANSPARENT)
        );
        setShadowOffsetX(
                typedArray.getDimensionPixelSize(R.styleable.ShapeImageView_shapeShadowOffsetX,0)
        );
        setShadowOffsetY(
                typedArray.getDimensionPixelSize(R.styleable.ShapeImageView_shapeShadowOffsetY,0)
        );

        typedArray.recycle();
        // Has no effect for this class, because the helper skips image views. The padding check in
        // dispatchDraw likewise leaves padding untouched here.
        mHelper.updatePadding();
    }

    /**
     * Runs after the image has been drawn, so the mask trims the image itself to the shape.
     */
    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas,this);
    }

    //设置自定义形状圆角
    @Override public void setRadii(float[] radii) {mHelper.setRadii(radii);}
    @Override public void setRadius(float r) {mHelper.setRadius(r);}
    @Override public void setRadius(float rLT, float rRT, float rLB, float rRB) {
        mHelper.setRadius(rLT, rRT, rLB, rRB);
    }
    @Override public void setRadiusLRT(float r) {mHelper.setRadiusLRT(r);}
    @Override public void setRadiusLRB(float r) {mHelper.setRadiusLRB(r);}
    @Override public void setRadiusLTB(float r) {mHelper.setRadiusLTB(r);}
    @Override public void setRadiusRTB(float r) {mHelper.setRadiusRTB(r);}
    @Override public void setRadiusLTRB(float r) {mHelper.setRadiusLTRB(r);}
    @Override public void setRadiusLBRT(float r) {mHelper.setRadiusLBRT(r);}
    //设置形状
    @Override public void setShape(int shape) {mHelper.setShape(shape);}
    //设置阴影
    @Override public void setShadowColor(@ColorInt int shadowColor) {
        mHelper.setShadowColor(shadowColor);
    }
    @Override public void setShadowOffsetX(int offsetX) {mHelper.setShadowOffsetX(offsetX);}
    @Override public void setShadowOffsetY(int offsetY) {mHelper.setShadowOffsetY(offsetY);}
    @Override public void setShadowRadius(int shadowRadius) {
        mHelper.setShadowRadius(shadowRadius);
    }
    //设置边框
    @Override public void setBorderColor(int borderColor) {mHelper.setBorderColor(borderColor);}
    @Override public void setBorderSize(int borderSize) {mHelper.setBorderSize(borderSize);}

    /**
     * Acts on whatever view is passed in, which need not be this one.
     */
    @Override public void setEnableLayerTypeHardware(@NonNull View view, boolean enable) {
        mHelper.setEnableLayerTypeHardware(view,enable);
    }

    /**
     * Returns the helper's own array, not a copy.
     */
    @Override public float[] getRadii() {return mHelper.getRadii();}
}
