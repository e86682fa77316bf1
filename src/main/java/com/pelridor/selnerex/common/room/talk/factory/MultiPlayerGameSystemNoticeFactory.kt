/*
 * Builds chat-list rows for multiplayer game system notices. create inflates the item layout and
 * wraps it in a Holder. bind pulls a SudGameToastNoticeAttachment from the message, picks a format
 * string from its second value, fills in the nick, and loads the game icon. Any other value hides
 * the row entirely.
 */
package com.pelridor.selnerex.common.room.talk.factory

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.room.talk.message.MultiPlayerGameSystemMessage
import com.pelridor.xchat_core.im.custom.bean.SudGameToastNoticeAttachment

class MultiPlayerGameSystemNoticeFactory : AbsBaseViewHolder.ViewHolderFactory<MultiPlayerGameSystemNoticeFactory.Holder> {

    class Holder(view: View) : AbsBaseViewHolder<MultiPlayerGameSystemMessage>(view) {
        private val contentTextView: TextView = view.findViewById(R.id.room_talk_tv_content)
        private val gameIconImageView: ImageView = view.findViewById(R.id.room_talk_iv_game)

        override fun bind(message: MultiPlayerGameSystemMessage?) {
            super.bind(message)
            val toastNoticeAttachment =
                message?.chatRoomMessage?.attachment as? SudGameToastNoticeAttachment ?: return
            val context = contentTextView.context
            var showText = ""
            // Only 3 (join format) and 4 (win format) produce a row; a null nick is passed into
            // the format as is.
            when (toastNoticeAttachment.second) {
                3 -> {
                    showText = context.getString(R.string.game_join_fmt, toastNoticeAttachment.gameToast?.nick)
                }
                4 -> {
                    showText = context.getString(R.string.game_win_fmt, toastNoticeAttachment.gameToast?.nick)
                }
                else -> {
                    // The row is collapsed here, so the VISIBLE set below is needed when this
                    // holder is later bound to a shown notice.
                    itemView.visibility = View.GONE
                    return
                }
            }
            itemView.visibility = View.VISIBLE
            contentTextView.text = showText
            // Clearing the drawable when there is no icon stops the icon from an earlier bind
            // staying on screen.
            if (TextUtils.isEmpty(toastNoticeAttachment.gameToast?.icon))
                gameIconImageView.setImageDrawable(null)
            else
                ImageLoadUtils.loadAvatar(gameIconImageView.context, toastNoticeAttachment.gameToast.icon, gameIconImageView)
        }
    }

    override fun create(parent: ViewGroup): Holder {
        return Holder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.common_talk_room_game_status_system_item,
                                parent,
                                false))
    }
}
