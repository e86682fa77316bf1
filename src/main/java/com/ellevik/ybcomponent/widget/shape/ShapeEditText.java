/*
 * An editable text field whose outline, corner radii, border and shadow are set from XML
 * attributes or from setters, with the actual state and drawing held by one ShapeHelper per view.
 * The constructor binds the helper to this view, then reads the ShapeEditText attributes and
 * pushes each value through the same public setters that code would call. It ends by asking the
 * helper to update padding. Every IShape method forwards to the helper, and dispatchDraw lets the
 * text field draw before the helper draws. Any touch also makes the field focusable and requests
 * focus.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.ellevik.ybcomponent.R;

public class ShapeEditText extends AppCompatEditText implements IShape {
    /**
     * Holds all shape, radius, border and shadow settings for this view; the drawing pass and
     * every IShape method below go through this one instance.
     */
    private final ShapeHelper mHelper = new ShapeHelper();

    public ShapeEditText(Context context){
        this(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs){
        // Passing the appcompat editTextStyle attribute lets the theme's default EditText style
        // apply, including when the one-argument constructor arrives here with null attrs.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // The helper is bound to this view before any attribute is applied, so the setters called
        // from initTypeArray act on a helper that already knows its view.
        mHelper.init(this);
        initTypeArray(context, attrs, R.styleable.ShapeEditText);
    }

    /**
     * 初始化TypedArray
     * @param context Context
     * @param styleable styleable
     * @param attrs 属性集
     */
    private void initTypeArray(Context context, AttributeSet attrs, @StyleableRes int[] styleable) {
        TypedArray t = context.obtainStyledAttributes(attrs, styleable);
        // XML values go through the public setters, so attributes and code take the same path; a
        // missing shape attribute falls back to 1.
        setShape(t.getInt(R.styleable.ShapeEditText_shape, 1));

        // All eleven radius attribute indices are passed together and the helper reads them from t
        // itself, so their order must match the helper's parameter order.
        mHelper.updateRadius(t,
                R.styleable.ShapeEditText_shapeRadius,
                R.styleable.ShapeEditText_shapeRadiusLT,
                R.styleable.ShapeEditText_shapeRadiusRT,
                R.styleable.ShapeEditText_shapeRadiusLB,
                R.styleable.ShapeEditText_shapeRadiusRB,
                R.styleable.ShapeEditText_shapeRadiusLRT,
                R.styleable.ShapeEditText_shapeRadiusLRB,
                R.styleable.ShapeEditText_shapeRadiusLTB,
                R.styleable.ShapeEditText_shapeRadiusRTB,
                R.styleable.ShapeEditText_shapeRadiusLTRB,
                R.styleable.ShapeEditText_shapeRadiusLBRT
        );

        // Without attributes the border is 0 px wide and white.
        setBorderSize(t.getDimensionPixelSize(R.styleable.ShapeEditText_shapeBorderSize, 0));
        setBorderColor(t.getColor(R.styleable.ShapeEditText_shapeBorderColor, Color.WHITE));

        // Shadow defaults are radius 0, a transparent color and zero offsets on both axes.
        setShadowRadius(t.getDimensionPixelSize(R.styleable.ShapeEditText_shapeShadowRadius, 0));
        setShadowColor(t.getColor(R.styleable.ShapeEditText_shapeShadowColor, Color.TRANSPARENT));
        setShadowOffsetX(t.getDimensionPixelSize(R.styleable.ShapeEditText_shapeShadowOffsetX, 0));
        setShadowOffsetY(t.getDimensionPixelSize(R.styleable.ShapeEditText_shapeShadowOffsetY, 0));

        // Recycled only after the last read; t must not be used after this point.
        t.recycle();

        // Padding is updated only after border and shadow sizes have all been set.
        mHelper.updatePadding();
    }

    @Override
    protected void dispatchDraw(Canvas canvas){
        // The text field draws first, so whatever the helper draws lands on top of it.
        super.dispatchDraw(canvas);
        mHelper.dispatchDraw(canvas, this);
    }

    /**
     * 触摸时确保可获取焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch event before normal dispatch, so even a field made non-focusable
        // earlier becomes focusable and takes focus when touched.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setShape(int shape) {
        // This and each IShape method below only forward to the helper; the view itself keeps no
        // copy of these values.
        mHelper.setShape(shape);
    }

    @Override
    public void setRadius(float radius){
        mHelper.setRadius(radius);
    }

    @Override
    public void setRadius(float lt, float rt, float lb, float rb){
        mHelper.setRadius(lt, rt, lb, rb);
    }

    @Override
    public void setRadiusLRT(float radius) {
        mHelper.setRadiusLRT(radius);
    }

    @Override
    public void setRadiusLRB(float radius) {
        mHelper.setRadiusLRB(radius);
    }

    @Override
    public void setRadiusLTB(float radius) {
        mHelper.setRadiusLTB(radius);
    }

    @Override
    public void setRadiusRTB(float radius) {
        mHelper.setRadiusRTB(radius);
    }

    @Override
    public void setRadiusLTRB(float radius) {
        mHelper.setRadiusLTRB(radius);
    }

    @Override
    public void setRadiusLBRT(float radius) {
        mHelper.setRadiusLBRT(radius);
    }

    @Override
    public void setRadii(float[] radii) {
        mHelper.setRadii(radii);
    }

    @Override
    public float[] getRadii() {
        // Returns whatever array the helper hands back.
        return mHelper.getRadii();
    }

    @Override
    public void setBorderSize(int size) {
        mHelper.setBorderSize(size);
    }

    @Override
    public void setBorderColor(int color) {
        mHelper.setBorderColor(color);
    }

    @Override
    public void setShadowRadius(int shadowRadius) {
        mHelper.setShadowRadius(shadowRadius);
    }

    @Override
    public void setShadowColor(@ColorInt int shadowColor) {
        mHelper.setShadowColor(shadowColor);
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
    public void setEnableLayerTypeHardware(@NonNull View view, boolean enabled) {
        // Acts on the view passed in, which need not be this one.
        mHelper.setEnableLayerTypeHardware(view, enabled);
    }
}
