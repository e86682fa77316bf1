/*
 * A vertical scroll view that hands its damping configuration and all touch dispatch to a
 * DampingHelper. Every constructor reaches the three-argument one, which reads layout attributes
 * and applies them through the IDamping setters. The helper is informed after inflation and after
 * each layout. Because dispatchTouchEvent is routed through the helper with this view passed in,
 * superDispatchTouchEvent remains the way to reach ScrollView's own dispatch.
 */
package com.ellevik.ybcomponent.widget.damping;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.ScrollView;

import com.ellevik.ybcomponent.R;

public class DampingScrollView extends ScrollView implements IDamping {
    /** 阻尼辅助工具 */
    private final DampingHelper mHelper = new DampingHelper();
    
    public DampingScrollView(Context context) {
        this(context, null);
    }
    
    public DampingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DampingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        // mHelper is initialized right after this call returns, before the attribute setters run.
        super(context, attrs, defStyleAttr);
        
        // The defaults mirror the horizontal variant except for orientation: damping 0.5, recover
        // duration 300, both pulls enabled, vertical.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DampingScrollView);
        setDampingValue(ta.getFloat(R.styleable.DampingScrollView_damDampingValue,
                                    0.5F));
        setRecoverAnimationDuration(ta.getInt(R.styleable.DampingScrollView_damRecoverAnimationDuration,
                                              300));
        setEnablePullDown(ta.getBoolean(R.styleable.DampingScrollView_damEnablePullDown,
                                        true));
        setEnablePullUp(ta.getBoolean(R.styleable.DampingScrollView_damEnablePullUp,
                                      true));
        setDampingOrientation(ta.getInt(R.styleable.DampingScrollView_damOrientation,
                                        Orientation.VERTICAL));
        // Released once reading is done; the attributes are not used afterwards.
        ta.recycle();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Called after the base class so that the children already exist when the helper sees the
        // view.
        mHelper.onFinishInflate(this);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Forwards the bounds after the base layout has positioned the child.
        mHelper.onLayout(l, t, r, b);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper's result is returned unchanged and ScrollView's dispatch is not called here.
        return mHelper.dispatchTouchEvent(this, ev);
    }
    
    @Override
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        // Bypasses the override above and runs ScrollView's normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public void setDampingValue(float dampingValue) {
        // These setters delegate to the helper with no checks or stored copies.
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
