/*
 * Static list helpers that add only new items to a list or remove items found in another list,
 * comparing items with equals.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class Util {
    private Util() { }

    /**
     * 往目标添加不重复的对象
     */
    public static <T> boolean addUnique(@Nullable List<T> target, @Nullable List<T> source) {
        if (nullOrEmpty(source)) return false;
        if (target == null) return false;
        // An empty target skips the contains scan and takes every source item.
        if (target.isEmpty()) {
            target.addAll(source);
            return true;
        }

        //过滤重复
        List<T> uqList = new ArrayList<>();
        // Only membership in the target is checked, so duplicates inside the source are kept, e.g.
        // source [a, a] into target [b] gives [b, a, a].
        for (T src : source)
            if (!target.contains(src)) uqList.add(src);

        return target.addAll(uqList);
    }

    public static boolean nullOrEmpty(@Nullable List<?> list) {
        return null == list || list.isEmpty();
    }

    /**
     * 删除重复对象
     * @param reference 参考对象
     * @param target  对比对象
     */
    public static <A extends MultiItemEntity, R extends MultiItemEntity>
    boolean removeSame(@Nullable List<A> reference, @Nullable List<R> target) {
        if (nullOrEmpty(target)) return false;
        if (nullOrEmpty(reference)) return false;
        List<R> uqList = new ArrayList<>();
        for (R tar : target)
            if (reference.contains(tar)) {
                uqList.add(tar);
            }
        // Returns true only when at least one item was removed; reference is not changed.
        return target.removeAll(uqList);
    }

}
