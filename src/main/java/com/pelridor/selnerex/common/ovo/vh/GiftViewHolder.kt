/*
 * Binds gift rows by reusing the IM kit's gift holder logic. One MsgViewHolderGiftBase is cached
 * per item view under a view tag, so a recycled row keeps its initialised views instead of calling
 * initViews again.
 */
package com.pelridor.selnerex.common.ovo.vh

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.im.holder.MsgViewHolderGiftBase
import com.pelridor.selnerex.common.ovo.model.OvoMessage

class GiftViewHolder {

    companion object {
        private const val KEY = 2147483547

        /**
         * The first call on a view creates and initialises a holder. Later calls find it through
         * the tag, and setting the tag again on that same instance has no further effect.
         */
        private fun getBase(view: View): MsgViewHolderGiftBase {
            return ((view.getTag(KEY) as? MsgViewHolderGiftBase)
                ?: MsgViewHolderGiftBase().apply { initViews(view) }).apply {
                view.setTag(KEY, this)
            }
        }

        @JvmStatic
        fun convert(vh: BaseViewHolder, message: OvoMessage) {
            getBase(vh.itemView).bindView(message.message)
        }
    }
}
