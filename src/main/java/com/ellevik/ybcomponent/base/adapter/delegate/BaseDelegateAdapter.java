/*
 * Base class for delegates that each bind one kind of item for a shared BaseRecyclerViewAdapter.
 * The adapter hands itself over through initAdapter, and getAdapter returns null until that call.
 * Subclasses fill a holder for a position in onBindViewHolder.
 */
package com.ellevik.ybcomponent.base.adapter.delegate;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * 委托适配器布局<br/>
 * <br/><b>注意：如果委托的是多布局，创建Holder时，不能使用BaseRecyclerViewAdapter的onCreateViewHolder()，而是在委托过程中创建Holder<br/><br/>
 *
 * <b>使用方式</b><ol>
 *     <br/><li>创建多个委托类并继承BaseDelegateAdapter，作用是用于处理不同委托的操作事件
 *     <br/><li>点击事件设置给委托对象，而不是在Holder中设置
 *     <br/><li>创建Adapter继承BaseRecyclerViewAdapter，继承后要在创建Holder时对不同的委托类进行初始化操作
 *     <br/><li>对不同的ItemData对象，在响应布局事件时进行不同的委托操作，设置Holder数据就是如此
 * </ol>
 */
public abstract class BaseDelegateAdapter<E extends IItemData, H extends BaseViewHolder> {
    private BaseRecyclerViewAdapter<E, H> mAdapter;
    
    public BaseRecyclerViewAdapter<E, H> getAdapter() {
        return mAdapter;
    }
    
    /**
     * Calling this again replaces the stored adapter, and every later getAdapter call returns the
     * new one.
     */
    public void initAdapter(@NonNull BaseRecyclerViewAdapter<E, H> adapter) {
        mAdapter = adapter;
    }
    
    //抽象方法，创建时点击事件只会被初始化一次，数据则需要用Adapter进行刷新，不然无法切换数据显示
    public abstract void onBindViewHolder(@NonNull H holder, int position);
}
