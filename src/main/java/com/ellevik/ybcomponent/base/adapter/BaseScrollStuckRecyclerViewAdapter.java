/*
 * Extends the base adapter so tracked holders can be paused while a list or ViewPager scrolls and
 * resumed when it stops. Any scroll state other than idle runs onUnBindViewHolder(h, data,
 * position) on every tracked holder, and idle runs onBindViewHolder(h, data, position). Each of
 * these passes ends with one notifyDataSetChanged. Attach and detach run the same callbacks for a
 * single holder. A RecyclerView given to the constructor has its scroll listener hooked here; a
 * ViewPager is hooked through bindViewPager.
 */
package com.ellevik.ybcomponent.base.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellevik.ybcomponent.base.adapter.listener.IScrollStuckCallback;

import java.util.List;

public abstract class BaseScrollStuckRecyclerViewAdapter<
        E extends IItemData,
        H extends BaseViewHolder
        >
        extends BaseRecyclerViewAdapter<E, H>
        implements IScrollStuckCallback<E, H> {
    /**
     * Records whether the constructor was given a RecyclerView.
     */
    private boolean isInitRecyclerView = false;//是否绑定RecyclerView

    public BaseScrollStuckRecyclerViewAdapter(@Nullable RecyclerView rv) {
        super();
        initRecyclerView(rv);
    }

    public BaseScrollStuckRecyclerViewAdapter(@Nullable RecyclerView rv,
                                              @NonNull List<E> dataList) {
        super(dataList);
        initRecyclerView(rv);
    }

    /**
     * 指定绑定或解绑视图
     * @param h  需要指定的ViewHolder
     * @param isBind  true = 绑定 false = 解绑
     */
    private void designateViewHolder(H h,boolean isBind){
        // The position is read at call time. An out-of-range position makes getItemData return
        // null, so the callbacks can receive null data.
        final int position = h.getLayoutPosition();
        final E data = getItemData(position);
        if(isBind){
            onBindViewHolder(h, data, position);
        }else {
            onUnBindViewHolder(h, data, position);
        }
    }
    /**
     * 依次绑定或解绑所有视图，然后刷新
     * @param isBind  true = 绑定 false = 解绑
     */
    @SuppressLint("NotifyDataSetChanged")
    private void forEachViewHolder(boolean isBind){
        // A copy is looped over, so holders that attach or detach during the callbacks do not
        // disturb the loop.
        List<H> hList = getHolderList();
        if(hList == null) return;
        for (H h : hList){
            designateViewHolder(h,isBind);
        }
        // One full refresh after all holders are handled, not one per holder.
        notifyDataSetChanged();
    }

    private void initRecyclerView(@Nullable RecyclerView rv) {
        isInitRecyclerView = (rv != null);
        if(!isInitRecyclerView) return;
        //防止RecyclerView刷新时，出现短暂性闪动
        RecyclerView.ItemAnimator ia = rv.getItemAnimator();
        if(ia != null) ia.setChangeDuration(0L);
        // Forwards every RecyclerView scroll-state change to the same handler that the ViewPager
        // path uses.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                bindOnPageScrollStateChanged(newState);
            }
        });
    }

    /**
     * 根据滚动状态恢复（空闲时）或暂停ViewHolder刷新
     */
    @Override
    public void bindOnPageScrollStateChanged(int state){
        // RecyclerView.SCROLL_STATE_IDLE and ViewPager.SCROLL_STATE_IDLE are both 0, so one check
        // serves both sources. A drag, then settle, then idle gives two pause passes and one
        // resume pass.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            resumeViewHolder();
        }else {
            pauseViewHolder();
        }
    }

    /**
     * 绑定ViewPager
     */
    @Override
    public void bindViewPager(ViewPager vp){
        // Each call adds another listener, so binding the same ViewPager twice doubles every pause
        // and resume pass.
        if(vp == null) return;
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) {
                bindOnPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 暂停所有ViewHolder刷新
     */
    @Override
    public void pauseViewHolder() {
        forEachViewHolder(false);
    }

    /**
     * 恢复所有ViewHolder刷新
     */
    @Override
    public void resumeViewHolder() {
        forEachViewHolder(true);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull H holder){
        // The base attach tracks the holder first, so it joins later pause and resume passes.
        super.onViewAttachedToWindow(holder);
        designateViewHolder(holder,true);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull H holder){
        // The base detach removes the holder from tracking first, so later passes skip it.
        super.onViewDetachedFromWindow(holder);
        designateViewHolder(holder,false);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // Passes straight to the base bind, which installs click handling and tracks the holder.
        super.onBindViewHolder(holder, position);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull final H holder, int position,
                                 @NonNull List<Object> payloads) {
        // The payload form of RecyclerView.Adapter calls the two-argument onBindViewHolder, so it
        // also ends in the base bind.
        super.onBindViewHolder(holder, position, payloads);
    }
}
