/*
 * Adds swipe-layout support to the base adapter by handing the swipe work to a DelegateSwipe. The
 * constructor sets the delegate up with the swipe flag and this adapter as the layout factory,
 * then hands it the adapter. The listener setters forward to it. Each bind runs the delegate's
 * bind before the base bind installs click handling and tracks the holder. Subclasses supply the
 * ItemSwipeLayout for each holder.
 */
package com.ellevik.ybcomponent.base.adapter;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.delegate.DelegateSwipe;
import com.ellevik.ybcomponent.base.adapter.delegate.IDelegateSwipe;
import com.ellevik.ybcomponent.base.adapter.listener.OnCreateItemSwipeLayoutListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnSwipeItemClickListener;
import com.ellevik.ybcomponent.widget.ItemSwipeLayout;

import java.util.List;

/**
 * 具有滑动式布局Adapter基类
 */
public abstract class BaseSwipeAdapter<
        E extends IItemData,
        H extends BaseViewHolder>
        extends BaseRecyclerViewAdapter<E,H>
        implements IDelegateSwipe<E,H>,
                   OnCreateItemSwipeLayoutListener<H> {
    private DelegateSwipe<E,H> mDelegate;

    public BaseSwipeAdapter(@NonNull List<E> dataList,boolean isEnableSwipe) {
        super(dataList);
        getDelegate().init(isEnableSwipe,this);
        getDelegate().initAdapter(this);
    }

    @NonNull
    private DelegateSwipe<E,H> getDelegate(){
        // Created on first call, so the constructor and every later method use the same instance.
        if(mDelegate == null) mDelegate = DelegateSwipe.create();
        return mDelegate;
    }

    @Override
    public void setOnDragStateChangedListener(ItemSwipeLayout.OnDragStateChangedListener listener) {
        getDelegate().setOnDragStateChangedListener(listener);
    }

    @Override
    public void setOnSwipeItemClickListener(OnSwipeItemClickListener<E, H> listener) {
        getDelegate().setOnSwipeItemClickListener(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // The delegate binds before the base class, so swipe setup comes before the click handlers
        // are installed.
        getDelegate().onBindViewHolder(holder,position);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public abstract ItemSwipeLayout onCreateItemSwipeLayout(@NonNull H holder, int position);
}
