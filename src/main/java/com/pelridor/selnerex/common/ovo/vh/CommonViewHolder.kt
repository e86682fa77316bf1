/*
 * Binds the avatar shared by message rows by loading the wrapped message's buddy avatar. The
 * null-safe call skips rows whose layout has no avatar view.
 */
package com.pelridor.selnerex.common.ovo.vh

import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.team.ui.SquareImageView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ovo.model.OvoMessage

class CommonViewHolder {

    companion object {
        @JvmStatic
        fun convert(vh: BaseViewHolder, message: OvoMessage) {
            vh.getView<SquareImageView>(R.id.avatar)?.loadBuddyAvatar(message.message)
        }
    }
}
