package com.ellevik.ybcomponent.base.adapter;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Adds whole-list queries to IItemDataDao. Equal hash codes do not prove equal data, but different
 * codes do show a change.
 */
public interface IAdapterDao <E extends IItemData> extends IItemDataDao<E> {
    /**
     * 判断是否包含指定的集合中的全部对象
     * @param list 对象集合
     * @return true:包含全部集合中的对象
     */
    boolean containsAll(Collection<E> list);
    
    /**
     * 判断集合是否为空
     * @return true:为空
     */
    boolean isEmpty();
    
    /**
     * Item Data排序
     * @param cmp 排序方式
     */
    void sort(Comparator<? super E> cmp);
    
    /**
     * 获取全部Item Data列表的hashcode
     * @return hashcode
     */
    int getDataListHashCode();
    
    /**
     * 获取Item Data的hashcode
     * @param index 索引
     * @return hashcode
     */
    int getItemDataHashCode(int index);
    
    /**
     * 截取集合数据
     * @param fromIndex 起始索引
     * @param toIndex 结束索引
     * @return 截取后的集合
     */
    List<E> subList(int fromIndex, int toIndex);
}
