package com.ellevik.ybcomponent.base.adapter.listener;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;

/**
 * 多选超出（最小/最大）个数监听
 */
public interface OnMultiSelectChangeListener<H extends BaseViewHolder> {

    /**
     * 多选最小最大个数变更监听
     * 该方法会多次调用多次，会根据操作时调用 {@link #onMultiSelectAll(RecyclerView.Adapter, boolean, boolean)}
     * @param adapter     RecyclerView.Adapter
     * @param holder      BaseViewHolder
     * @param position    item index
     * @param isSelected  是否选择
     * @param isSelectAll 是否全选,主要提供支持（最大）只能单次轮流选择用
     */
    void onMultiSelectChange(RecyclerView.Adapter<H> adapter, @Nullable H holder, int position,
                             boolean isSelected, boolean isSelectAll);

    /**
     * 多选最小最大个数变更监听
     * 会在多次调用 {@link #onMultiSelectChange(RecyclerView.Adapter, H, int, boolean, boolean)} 后 调用一次
     * @param adapter      RecyclerView.Adapter
     * @param isSelectAll  是否全选,主要提供支持（最大）只能单次轮流选择用
     * @param isNotChanged 最大值是否未发生变更
     */
    void onMultiSelectAll(RecyclerView.Adapter<H> adapter, boolean isSelectAll, boolean isNotChanged);


    /**
     * 是否再多选状态下初始化选择
     * @param position adapter position
     */
    boolean onInitMultiSelect(int position);
}
