package com.ellevik.ybnetworkutil.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.request.Request;

import java.util.Collection;
import java.util.Set;

/**
 * Keyed store, not a FIFO: there is no ordering and no poll, and every lookup goes by request ID.
 * put returns the request previously held under that ID, or null if there was none.
 */
public interface Queue {
    /**
     * 清空当前集合
     */
    void clear();

    /**
     * 判断集合是否为空
     * @return true = 空，false = 非空
     */
    boolean isEmpty();

    /**
     * 判断集合是否存在该ID
     * @param key 集合ID
     * @return true = 存在，false = 不存在
     */
    boolean containsKey(long key);

    /**
     * 判断集合中是否存在这个对象
     * @param value Request实例对象
     * @return true = 存在，false = 不存在
     */
    boolean containsValue(@Nullable Request value);

    /**
     * 根据集合ID获取Request实例
     * @param key 集合ID
     * @return Request实例
     */
    @Nullable Request get(long key);

    /**
     * 向集合中添加Request实例
     * @param key Request ID
     * @param value 要添加到集合中的Request实例
     * @return Request实例
     */
    @Nullable Request put(long key, @NonNull Request value);

    /**
     * 通过Request ID从集合中移除一个并返回实例
     * @param key Request ID
     * @return Request实例
     */
    @Nullable Request remove(long key);

    /**
     * 获取集合长度
     * @return 集合长度
     */
    int size();

    /**
     * 获取集合ID集
     * @return 集合ID
     */
    @NonNull Set<Long> keySet();

    /**
     * 获取集合Request集
     * @return 集合Request
     */
    @NonNull Collection<Request> values();
}
