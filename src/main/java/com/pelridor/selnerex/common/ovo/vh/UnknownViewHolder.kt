/*
 * convert does nothing, so rows of an unknown message kind show their layout's default content.
 */
package com.pelridor.selnerex.common.ovo.vh

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class UnknownViewHolder {

    companion object {
        @JvmStatic
        fun convert(vh: BaseViewHolder, entity: MultiItemEntity?) {

        }
    }
}
