/*
 * Binds rows with one layout: position 0 gets header styling, and every other position must hold a
 * Level or the cast fails.
 */
package com.pelridor.selnerex.common.ui.message.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R

class MyAdapter<T>: BaseQuickAdapter<T, VH> (R.layout.item_intimacy_level_desc) {
    override fun convert(vh: VH, item: T) {
        if (vh.adapterPosition == 0) {
            vh.headerStyle()
            return
        }
        vh.setData(item as Level)
    }
}
