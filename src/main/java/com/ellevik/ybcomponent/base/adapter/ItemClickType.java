/*
 * Source-only int constants for how an item responds to clicks: switch automatically (0), enabled
 * (1) or disabled (2). @IntDef lets lint flag other values.
 */
package com.ellevik.ybcomponent.base.adapter;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//点击响应方式
@IntDef({
        ItemClickType.SWITCH,
        ItemClickType.ENABLE,
        ItemClickType.DISABLE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickType {
    /** 自动切换点击响应方式 */
    int SWITCH = 0;
    /**开启点击响应 */
    int ENABLE = 1;
    /** 禁用点击响应 */
    int DISABLE = 2;
}
