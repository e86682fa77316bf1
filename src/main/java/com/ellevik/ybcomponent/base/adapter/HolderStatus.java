/*
 * Source-only int constants for a holder's screen state: removed (-1), then recycled (0), or
 * attached (1). @IntDef lets lint check int values against them.
 */
package com.ellevik.ybcomponent.base.adapter;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        HolderStatus.DETACHED,
        HolderStatus.RECYCLED,
        HolderStatus.ATTACHED
})
@Retention(RetentionPolicy.SOURCE)
public @interface HolderStatus {
    /*
        View被移除了屏幕
        第一步：被移除
        第二步：暂存（回收）
     */
    //被移除
    int DETACHED = -1;
    //暂存（回收）
    int RECYCLED = 0;
    //添加到了屏幕
    int ATTACHED = 1;
}
