package com.ellevik.ybcomponent.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page creation and removal for a pager adapter. instantiateItem may return null, and callers must
 * handle that.
 */
public interface OnViewPagerAdapterListener {
    /**
     * 销毁View
     * @param container View容器
     * @param position View位置
     * @param object Object
     * @return true:销毁成功
     */
    boolean destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object);

    @Nullable
    Object instantiateItem(@NonNull ViewGroup container, int position);
}
