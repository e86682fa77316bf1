package com.ellevik.ybcomponent.widget.damping;

/**
 * 功能描述:阻尼滚动监听
 */
public interface OnDampingScrollListener {
    /** 滚动一点值的时候监听 */
    void onScroll(float x,float y);
}
