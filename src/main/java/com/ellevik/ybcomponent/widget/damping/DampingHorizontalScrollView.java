/*
 * A horizontal scroll view whose damping settings and touch handling are handed to a
 * DampingHelper, configured from layout attributes. Every constructor chains to the three-argument
 * one, which reads the styleable values and passes them through the IDamping setters. After
 * inflation and after each layout, the helper receives the view and its bounds. Every touch goes
 * through the helper, which is given the view itself; superDispatchTouchEvent exposes the base
 * dispatch that the override hides.
 */
package com.ellevik.ybcomponent.widget.damping;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;

import com.ellevik.ybcomponent.R;

public class DampingHorizontalScrollView extends HorizontalScrollView implements IDamping {
    /** 阻尼辅助工具 */
    private final DampingHelper mHelper = new DampingHelper();
    
    public DampingHorizontalScrollView(Context context) {
        this(context, null);
    }
    
    public DampingHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DampingHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initializers run after this super call, so mHelper exists before the setters below
        // use it.
        super(context, attrs, defStyleAttr);
    
        // Missing attributes fall back to damping 0.5, a recover duration of 300, both pulls
        // enabled and horizontal orientation.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DampingHorizontalScrollView);
        setDampingValue(ta.getFloat(R.styleable.DampingHorizontalScrollView_damDampingValue,
                                    0.5F));
        setRecoverAnimationDuration(ta.getInt(R.styleable.DampingHorizontalScrollView_damRecoverAnimationDuration,
                                              300));
        setEnablePullDown(ta.getBoolean(R.styleable.DampingHorizontalScrollView_damEnablePullDown,
                                        true));
        setEnablePullUp(ta.getBoolean(R.styleable.DampingHorizontalScrollView_damEnablePullUp,
                                      true));
        setDampingOrientation(ta.getInt(R.styleable.DampingHorizontalScrollView_damOrientation,
                                        Orientation.HORIZONTAL));
        // Recycled only after every value has been read, as TypedArray requires.
        ta.recycle();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the base call, so the helper sees the inflated children.
        mHelper.onFinishInflate(this);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The helper receives the bounds only after the base class has laid out the child.
        mHelper.onLayout(l, t, r, b);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Replaces the base dispatch entirely; the return value is whatever the helper decides.
        return mHelper.dispatchTouchEvent(this, ev);
    }
    
    @Override
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        // This is the only route to HorizontalScrollView's own dispatch, since dispatchTouchEvent
        // is overridden.
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public void setDampingValue(float dampingValue) {
        // Each setter only forwards to the helper; this class keeps no copy of the values.
        mHelper.setDampingValue(dampingValue);
    }
    
    @Override
    public void setRecoverAnimationDuration(int recoverAnimationDuration) {
        mHelper.setRecoverAnimationDuration(recoverAnimationDuration);
    }
    
    @Override
    public void setRecoverInterpolator(Interpolator recoverInterpolator) {
        mHelper.setRecoverInterpolator(recoverInterpolator);
    }
    
    @Override
    public void setOnDampingScrollListener(OnDampingScrollListener l) {
        mHelper.setOnDampingScrollListener(l);
    }
    
    @Override
    public void setEnablePullDown(boolean enablePullDown) {
        mHelper.setEnablePullDown(enablePullDown);
    }
    
    @Override
    public void setEnablePullUp(boolean enablePullUp) {
        mHelper.setEnablePullUp(enablePullUp);
    }
    
    @Override
    public void setDampingOrientation(int dampingOrientation) {
        mHelper.setDampingOrientation(dampingOrientation);
    }
}
