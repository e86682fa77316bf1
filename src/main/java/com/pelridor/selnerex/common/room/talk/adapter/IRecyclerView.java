package com.pelridor.selnerex.common.room.talk.adapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * List operations the room chat adapter exposes. Each mutating call also notifies the view.
 */
public interface IRecyclerView<M> {

    /**
     * 清除数据
     */
    void clear();

    /**
     * get all data
     */
    List<M> getData();

    /**
     * 通知列表更新
     *
     * @param index Data Index
     */
    void notifyDataChange(int index);

    /**
     * Drops all current items and keeps datas in their given order.
     */
    void replaceAll(@NonNull List<M> datas);

    /**
     * 添加一条数据
     *
     * @param m M Data
     */
    void add(@NonNull M m);

    /**
     * 添加多条数据
     *
     * @param datas List M data
     */
    void addAll(@NonNull List<M> datas);

    boolean contains(@NonNull M m);

    //移除消息
    void remove(final int index);

    //移除消息
    void remove(final int index,final int count);

    //移除消息
    void remove(@NonNull M m);

    //设置指定位置的消息
    void set(int index,@NonNull M m);

    //替换消息
    void set(@NonNull M before, @NonNull M after);

    /**
     * Inserts datas starting at index and shifts later items back.
     */
    void add(int index, @NonNull List<M> datas);
}
