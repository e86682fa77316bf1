/*
 * Extends the androidx pager so that its pages are plain views held in a local list, turns page
 * callbacks into direction events for registered listeners, and can switch off swipe handling.
 * Views are added, removed or replaced in the list, and notifyAdapter then binds a
 * ViewPagerAdapter to the base pager and refreshes it. setAdapter(ViewPagerAdapter) only copies
 * views in and needs notifyAdapter afterwards, because super.setAdapter is called from
 * notifyAdapter alone. The inner page-change listener keeps the last offset and the last selected
 * position, and reset clears both whenever the list becomes empty. Turning scrolling off makes
 * both touch hooks return false, so children still receive touches.
 */
package com.ellevik.ybcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.ellevik.ybcomponent.OnPageDirectionChangedListener;
import com.ellevik.ybcomponent.base.adapter.OnViewPagerAdapterListener;
import com.ellevik.ybcomponent.base.adapter.pager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述:带有事件分发的ViewPager
 *          关闭滑动后，ViewPager的Touch事件将被禁止，其它子控件的Touch事件将正常触发
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /**
     * Null until notifyAdapter creates one or setAdapter supplies one; getAdapter returns this
     * field, not the base class's adapter.
     */
    private ViewPagerAdapter<? extends View> mAdapter;
    /**
     * Kept so it can be applied to an adapter that is created or attached after the listener was
     * set.
     */
    private OnViewPagerAdapterListener mOnViewPagerAdapterListener;
    /**
     * May hold nulls and duplicates, because add does no checks; every dispatch loop skips null
     * entries.
     */
    private final List<OnPageDirectionChangedListener> mOnPageDirectionList = new ArrayList<>();
    private final List<View> mViews = new ArrayList<>();
    /**
     * Read by both touch hooks; true by default.
     */
    private boolean isEnableScroll = true;
    private boolean isEnableVisibleChanged = false;
    
    /**
     * -1 means no page has been recorded yet; it is seeded by setCurrentItem, or with 0 by the
     * first onPageSelected.
     */
    private int mOldPosition = -1;
    /**
     * -1 means no offset has been seen yet; the first onPageScrolled adopts its own offset, so
     * that call reports no direction.
     */
    private float mOldOffset = -1;
    
    public ViewPager(@NonNull Context context) {
        this(context, null);
    }
    
    public ViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /* 当前页索引position，当前偏移百分比positionOffset */
                if (mOldOffset == -1) mOldOffset = positionOffset;
                // An offset of 0 means the page is at rest, so no direction is sent. Example:
                // offsets 0.2 then 0.35 report direction 1, 0.35 then 0.1 report direction 0, and
                // two equal offsets report nothing.
                if (positionOffset > 0) {
                    if (mOldOffset < positionOffset) {/* 向左滑动 */
                        onPageDirection(position,
                                        positionOffset,
                                        positionOffsetPixels,
                                        1);
                    } else if (mOldOffset > positionOffset) {/* 向右滑动 */
                        onPageDirection(position,
                                        positionOffset,
                                        positionOffsetPixels,
                                        0);
                    }
                }
                // Saved after the comparison so that the next callback compares against this one.
                mOldOffset = positionOffset;
            }
    
            @Override
            public void onPageSelected(int position) {
                // Without this seed, the first selection after startup or reset would compare
                // against -1.
                doOldPosition(0);
                // Equal positions also count as direction 1. Example: old 2 and new 1 give
                // direction 0, while old 0 and new 0 give direction 1.
                if (mOldPosition <= position) {/* 向左滑动 */
                    /* 翻页成功后的索引 */
                    ViewPager.this.onPageDirection(position,
                                                   mOldPosition,
                                                   1);
                } else {/* 向右滑动 */
                    ViewPager.this.onPageDirection(position,
                                                   mOldPosition,
                                                   0);
                }
                // Updated only after notifying, so listeners receive the previous page as
                // oldPosition.
                mOldPosition = position;
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                // Forwards the raw scroll state to each non-null listener; no tracked state is
                // read or changed here.
                for (OnPageDirectionChangedListener l : mOnPageDirectionList) {
                    if (l == null) continue;
                    /*
                     * SCROLL_STATE_IDLE      = 0 空闲状态
                     * SCROLL_STATE_DRAGGING  = 1 按下
                     * SCROLL_STATE_SETTLING  = 2 离开触屏
                     */
                    l.onPageDirectionChanged(state);
                }
            }
        });
    }
    
    private void onPageDirection(int position,
                                 float offset,
                                 int offsetPixels,
                                 int direction) {
        for (OnPageDirectionChangedListener l : mOnPageDirectionList) {
            if (l == null) continue;
            l.onPageDirection(position, offset, offsetPixels, direction);
        }
    }
    
    private void onPageDirection(int position,
                                 int oldPosition,
                                 int direction) {
        for (OnPageDirectionChangedListener l : mOnPageDirectionList) {
            if (l != null) l.onPageDirection(position, oldPosition, direction);
        }
    }
    
    /**
     * Guards getView, so an out-of-range position yields null instead of an exception.
     */
    private boolean checkPosition(int position) {
        return position >= 0 && position < mViews.size();
    }
    
    /**
     * Fills only an unset value, so later calls never overwrite a recorded page.
     */
    private void doOldPosition(int position) {
        if (mOldPosition == -1) mOldPosition = position;
    }
    
    /**
     * Called when the view list is cleared or becomes empty, so direction tracking restarts with
     * the next pages.
     */
    private void reset() {
        mOldOffset = -1;
        mOldPosition = -1;
    }
    
    public void addOnPageDirectionChangedListener(OnPageDirectionChangedListener l) {
        mOnPageDirectionList.add(l);
    }
    
    /**
     * Changes only the local list; notifyAdapter is the step that refreshes the pager.
     */
    public boolean addViewAllOfPager(@NonNull List<View> views) {
        return mViews.addAll(views);
    }
    
    /**
     * As with ArrayList.addAll, an index outside 0..size throws IndexOutOfBoundsException.
     */
    public boolean addViewAllOfPager(int index, @NonNull List<View> views) {
        return mViews.addAll(index, views);
    }
    
    public boolean addViewOfPager(@NonNull View view) {
        return mViews.add(view);
    }
    
    /**
     * Returns this for chaining, unlike the overload without an index, which returns the list's
     * result.
     */
    public ViewPager addViewOfPager(int index, @NonNull View view) {
        mViews.add(index, view);
        return this;
    }
    
    /**
     * Also resets direction tracking, since the old positions no longer match any page.
     */
    public void clearViewOfPager() {
        mViews.clear();
        reset();
    }
    
    @Nullable
    public View getView(int position) { return checkPosition(position) ? mViews.get(position) : null; }
    
    public int getViewCount() { return mViews.size(); }
    
    @NonNull
    public List<View> getViewList() {
        // Returns a copy, so callers cannot change the page list through it.
        return new ArrayList<>(mViews);
    }
    
    public boolean isEnableScroll() {
        return isEnableScroll;
    }
    
    public boolean isEnableVisibleChanged() {
        return isEnableVisibleChanged;
    }
    
    public void notifyAdapter() {
        // The base class gets an adapter only here, whenever it differs from the one it holds.
        // Later calls reuse it and only re-apply the listener and refresh.
        if (mAdapter == null) mAdapter = new ViewPagerAdapter<>(mViews);
        if (super.getAdapter() != mAdapter) super.setAdapter(mAdapter);
        /* 回调Adapter点击事件 */
        mAdapter.setOnViewPagerAdapterListener(mOnViewPagerAdapterListener);
        /* 数据更新 */
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Returning false while scrolling is off keeps the pager from taking gestures away from its
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /* 仅在isEnableScroll为true时拦截触摸事件 */
        return isEnableScroll &&
               super.onInterceptTouchEvent(ev);
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager consumes nothing and the touch falls through to its
        // parent.
        return isEnableScroll &&
               super.onTouchEvent(ev);
    }
    
    public void removeOnPageDirectionChangedListener(OnPageDirectionChangedListener l) {
        mOnPageDirectionList.remove(l);
    }
    
    /**
     * Tracking is reset only when the list ends up empty, not on every removal.
     */
    public boolean removeViewOfPager(@NonNull View view) {
        boolean isRemove = mViews.remove(view);
        if (mViews.size() == 0) reset();
        return isRemove;
    }
    
    /**
     * A position out of range throws IndexOutOfBoundsException from the list.
     */
    public View removeViewOfPager(int position) {
        View oldView = mViews.remove(position);
        if (mViews.size() == 0) reset();
        return oldView;
    }
    
    @Override
    @Deprecated
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Always throws, so the base pager's adapter can be set only through notifyAdapter.
        throw new IllegalArgumentException("This method is obsolete, " +
                                               "use the setAdapter(ViewPagerAdapter adapter) method");
    }
    
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Reads getCurrentItem rather than item, so the stored value is the page the base pager
        // actually settled on.
        doOldPosition(getCurrentItem());
    }
    
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        doOldPosition(getCurrentItem());
    }
    
    /**
     * 设置是否开启滑动，该控件在setEnable方法中并没有进行任何处理，请即使使用此方法开启或关闭滑动
     * @param isEnable 默认开启
     */
    public ViewPager setEnableScroll(boolean isEnable) {
        isEnableScroll = isEnable;
        return this;
    }
    
    /** 默认false */
    public ViewPager setEnableVisibleChanged(boolean isEnableVisibleChanged) {
        this.isEnableVisibleChanged = isEnableVisibleChanged;
        return this;
    }
    
    /** 设置单击/长按事件回调（适用于Adapter的Child子控件点击事件的传递） */
    public void setOnViewPagerAdapterListener(OnViewPagerAdapterListener l) {
        mOnViewPagerAdapterListener = l;
        // Also pushes the listener to an existing adapter at once; otherwise notifyAdapter applies
        // it later.
        if (mAdapter != null) mAdapter.setOnViewPagerAdapterListener(l);
    }
    
    public boolean setViewsOfPager(@NonNull View... views) {
        return setViewsOfPager(Arrays.asList(views));
    }
    
    public boolean setViewsOfPager(@NonNull List<View> views) {
        // Clearing first makes this a replacement rather than an append, and it also resets
        // direction tracking.
        clearViewOfPager();
        return mViews.addAll(views);
    }
    
    @Override
    public ViewPagerAdapter<? extends View> getAdapter() { return mAdapter; }
    
    public void setAdapter(@Nullable ViewPagerAdapter<? extends View> adapter) {
        // A null adapter is ignored and leaves the current views in place.
        if (adapter == null) return;
        mAdapter = adapter;
        // The page list becomes a copy of the adapter's views; the base pager receives this
        // adapter only when notifyAdapter runs.
        clearViewOfPager();
        addViewAllOfPager(new ArrayList<>(mAdapter.getViewList()));
    }
}
