/*
 * A horizontal scroll view whose outline, border and shadow are drawn by a ShapeHelper after its
 * children. Construction runs the helper's init, reads the shape attributes into the helper
 * through the setters, and finally pads the view by the shadow and border inset. dispatchDraw then
 * hands the canvas to the helper on every frame. Each IShape method forwards to the helper, whose
 * setters only store the value, so a change shows on the next draw.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

import com.ellevik.ybcomponent.R;

public class ShapeHorizontalScrollView extends HorizontalScrollView
                                        implements IShape{
    /**
     * One helper per view; it holds this view weakly and owns all the shape state.
     */
    private final ShapeHelper mHelper = new ShapeHelper();

    public ShapeHorizontalScrollView(Context context) {
        this(context,null);
    }

    public ShapeHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * init must come before initTypeArray: updatePadding needs the view reference it stores, and
     * setRadius reads the RTL flag it sets.
     */
    public ShapeHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(this);
        initTypeArray(context,attrs, R.styleable.ShapeHorizontalScrollView);
    }

    /**
     * The shape defaults to 1, a rounded rectangle, and the border color to white. A transparent
     * shadow color makes the helper fall back to its colorShadow resource. The setters only store
     * values, so their order among themselves does not matter.
     */
    private void initTypeArray(Context context, AttributeSet attrs, @StyleableRes int[] id){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,id);
        //默认圆角矩形
        setShape(
                typedArray.getInt(R.styleable.ShapeHorizontalScrollView_shape,1)
        );
        mHelper.updateRadius(
                typedArray,
                R.styleable.ShapeHorizontalScrollView_shapeRadius,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLT,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusRT,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLB,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusRB,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLRT,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLRB,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLTB,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusRTB,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLTRB,
                R.styleable.ShapeHorizontalScrollView_shapeRadiusLBRT
        );
        setBorderSize(
                typedArray.getDimensionPixelSize(R.styleable.ShapeHorizontalScrollView_shapeBorderSize,0)
        );
        setBorderColor(
                typedArray.getColor(R.styleable.ShapeHorizontalScrollView_shapeBorderColor,Color.WHITE)
        );
        setShadowRadius(
                typedArray.getDimensionPixelSize(R.styleable.ShapeHorizontalScrollView_shapeShadowRadius,0)
        );
        setShadowColor(
                typedArray.getColor(R.styleable.ShapeHorizontalScrollView_shapeShadowColor,Color.TRANSPARENT)
        );
        setShadowOffsetX(
                typedArray.getDimensionPixelSize(R.styleable.ShapeHorizontalScrollView_shapeShadowOffsetX,0)
        );
        setShadowOffsetY(
                typedArray.getDimensionPixelSize(R.styleable.ShapeHorizontalScrollView_shapeShadowOffsetY,0)
        );
        // Recycled once every attribute has been read; none are read after this point.
        typedArray.recycle();
        // Runs last because the padding is derived from the shadow radius, offsets and border size
        // read above.
        mHelper.updatePadding();
    }

    /**
     * Children are drawn first, so the helper's DST_IN mask trims them to the shape and the shadow
     * lands outside them.
     */
    @Override public void dispatchDraw(Canvas canvas) {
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

    @Override public float[] getRadii() {return mHelper.getRadii();}
}
