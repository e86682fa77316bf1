/*
 * Callbacks for a user row's chat button and avatar taps.
 */
package com.pelridor.selnerex.common.ovo.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.ovo.OvoUserInfo

interface OnChatClickListener {
    fun onChatClick(vh: BaseViewHolder, item: OvoUserInfo)

    /**
     * The default of false lets the caller handle the tap itself.
     */
    fun handleAvatarClick(vh: BaseViewHolder, item: OvoUserInfo): Boolean {
        return false
    }
}
