package com.ellevik.ybcomponent.base.adapter.pager;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * @description:用于 Fragment 的显示、隐藏监听
 */
public interface OnVisibleChangedListener {
    /**
     * 当前 Fragment 被显示
     */
    void onFragmentShow(@NonNull Context context, int position);

    /**
     * 当前 Fragment 被隐藏
     */
    void onFragmentHidden(@NonNull Context context, int position);
}
