/*
 * Fills the row's text view with the display text that the IM kit's text view holder produces for
 * the wrapped message.
 */
package com.pelridor.selnerex.common.ovo.vh

import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ovo.model.OvoMessage

class TextViewHolder {

    companion object {
        @JvmStatic
        fun convert(vh: BaseViewHolder, message: OvoMessage) {
            vh.setText(R.id.text, MsgViewHolderText.getDisplayText(message.message))
        }
    }
}
