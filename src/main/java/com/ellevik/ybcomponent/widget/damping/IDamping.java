/*
 * Contract shared by the damping scroll views: superDispatchTouchEvent reaches the view's
 * unmodified dispatch, and the setters configure damping strength, recovery animation, pull
 * directions and orientation.
 */
package com.ellevik.ybcomponent.widget.damping;

import android.view.MotionEvent;
import android.view.animation.Interpolator;

/**
 * 功能描述:阻尼滚动接口
 */
public interface IDamping {
    boolean superDispatchTouchEvent(MotionEvent ev);
    
    void setDampingValue(float dampingValue);
    
    void setRecoverAnimationDuration(int recoverAnimationDuration);
    
    void setRecoverInterpolator(Interpolator recoverInterpolator);
    
    void setOnDampingScrollListener(OnDampingScrollListener l);
    
    void setEnablePullDown(boolean enablePullDown);
    
    void setEnablePullUp(boolean enablePullUp);
    
    void setDampingOrientation(int dampingOrientation);
}
