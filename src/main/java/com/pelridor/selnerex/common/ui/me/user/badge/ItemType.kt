/*
 * Defines four int codes, 0 to 3, and an IntDef annotation that lint uses to limit annotated ints
 * to them; SOURCE retention drops the annotation after compilation.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import androidx.annotation.IntDef

@IntDef(ItemType.EMPTY, ItemType.NOT_YET_AVAILABLE, ItemType.VIEW_MY_BADGE, ItemType.NORMAL)
@Retention(AnnotationRetention.SOURCE)
annotation class ItemType{
    companion object {
        /**空 */
        const val EMPTY = 0
        /**未生效 */
        const val NOT_YET_AVAILABLE = 1
        /**查看已有的... */
        const val VIEW_MY_BADGE = 2
        const val NORMAL = 3

    }
}
