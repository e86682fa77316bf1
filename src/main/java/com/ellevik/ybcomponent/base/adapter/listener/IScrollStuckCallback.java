/*
 * Callback contract for list-scroll stutter handling: it binds to a ViewPager and receives its
 * scroll-state changes, gets the bind and unbind events of each RecyclerView item, and can pause
 * or resume work on the view holders.
 */
package com.ellevik.ybcomponent.base.adapter.listener;

import androidx.viewpager.widget.ViewPager;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * 列表滚动卡顿回调方法
 */
public interface IScrollStuckCallback<
        E extends IItemData,
        H extends BaseViewHolder> {
    /** 绑定ViewPager监听器 */
    void bindViewPager(ViewPager viewPager);

    /** 指定事件 @see ViewPager.OnPageChangeListener#onPageScrollStateChanged(int) */
    void bindOnPageScrollStateChanged(int state);

    /** 处理列表 @see androidx.recyclerview.widget.RecyclerView */
    void onBindViewHolder(H holder, E data, int position);
    /**
     * The counterpart of onBindViewHolder, taking the same holder, data and position when an item
     * is unbound.
     */
    void onUnBindViewHolder(H holder, E data, int position);

    void pauseViewHolder();
    void resumeViewHolder();
}
