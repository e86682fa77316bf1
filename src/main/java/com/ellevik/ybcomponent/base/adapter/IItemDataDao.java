package com.ellevik.ybcomponent.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The index, first and last getters are nullable, so callers must handle an empty list or a
 * missing position. getDataList is never null and gives an empty list instead. setItemData(int, E)
 * replaces one entry, while setItemData(List) replaces the whole list.
 */
public interface IItemDataDao <E extends IItemData> {
    /**
     * 设置单个ItemData
     * @param index 位置
     * @param itemData 数据
     * @return 已更新后的Data
     */
    E setItemData(int index, E itemData);
    
    /**
     * 设置全部ItemData
     */
    void setItemData(List<E> list);
    
    /**
     * 获取ItemData
     * @param index 位置
     * @return ItemData
     */
    @Nullable
    E getItemData(int index);
    
    /**
     * 获取第一个ItemData
     * @return 第一个ItemData
     */
    @Nullable
    E getItemDataOfFirst();
    
    /**
     * 获取最后一个ItemData
     * @return 最后一个ItemData
     */
    @Nullable
    E getItemDataOfLast();
    
    /**
     * 获取ItemData列表
     * @return ItemData列表
     */
    @NonNull
    List<E> getDataList();
    
    /**
     * 添加ItemData
     * @param itemData        ItemData
     * @return                添加结果
     */
    boolean addItemData(E itemData);
    
    /**
     * 添加ItemData
     * @param index           位置
     * @param itemData        ItemData
     * @return                添加结果
     */
    boolean addItemData(int index, E itemData);
    
    /**
     * 添加ItemData列表
     * @param listData        ItemData列表
     * @return                添加结果
     */
    boolean addItemData(List<E> listData);
    
    /**
     * 添加ItemData列表
     * @param index           位置
     * @param listData        ItemData列表
     * @return                添加结果
     */
    boolean addItemData(int index, List<E> listData);
    
    /**
     * 删除ItemData
     * @param itemData        ItemData
     * @return                已删除ItemData
     */
    @SuppressWarnings("unused")
    E removeItemData(E itemData);
    
    /**
     * 删除ItemData
     * @param index           位置
     * @return                已删除ItemData
     */
    E removeItemData(int index);
    
    /**
     * 清空ItemData列表集合
     */
    void clearItemData();
}
