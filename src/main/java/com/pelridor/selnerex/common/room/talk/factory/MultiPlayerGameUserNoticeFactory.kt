/*
 * Builds chat rows for a user's multiplayer game notice, showing an avatar, labels, a status line
 * and an action button. bind drops messages without the expected attachment, hides ended games,
 * then loads the avatar and runs the inherited bindCommonLabel, bindSubmitBtn and bindContent;
 * each helper recasts the attachment itself. A click checks SudGameUIManager state, writes an
 * action code into the attachment's gameToast (2 when open, 1 otherwise) and passes it to
 * DOM.instance.setResult.
 */
package com.pelridor.selnerex.common.room.talk.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnerex.base_core.util.ToastUtils
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.im.custom.bean.SudGameToastNoticeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.talk.message.MultiPlayerGameUserMessage
import com.ellevik.ybutils.utils.DOM

class MultiPlayerGameUserNoticeFactory :
    AbsBaseViewHolder.ViewHolderFactory<MultiPlayerGameUserNoticeFactory.Holder> {

    class Holder(view: View) : DefaultRoomViewHolder<MultiPlayerGameUserMessage>(view) {

        private val contentTextView: TextView = view.findViewById(R.id.room_talk_tv_content)
        private val submitTextView: TextView = view.findViewById(R.id.room_talk_tv_next)

        private fun bindContent(message: MultiPlayerGameUserMessage) {
            val toastNoticeAttachment =
                message.chatRoomMessage.attachment as? SudGameToastNoticeAttachment ?: return
            // When the status is neither open nor started, no branch runs and the text from the
            // previous bind stays.
            when {
                toastNoticeAttachment.isOpenStatus -> {
                    contentTextView.setText(R.string.game_opened_by_me)
                }
                toastNoticeAttachment.isStartStatus -> {
                    contentTextView.setText(R.string.game_started)
                }
            }
        }

        private fun bindSubmitBtn(message: MultiPlayerGameUserMessage) {
            val toastNoticeAttachment =
                message.chatRoomMessage.attachment as? SudGameToastNoticeAttachment ?: return
            when {
                toastNoticeAttachment.isOpenStatus -> {
                    submitTextView.setText(R.string.join)
                }
                toastNoticeAttachment.isStartStatus -> {
                    submitTextView.setText(R.string.watch)
                }
            }
            // The listener is replaced on every bind so that it captures this message's attachment
            // rather than an earlier one.
            submitTextView.setOnClickListener {
                // The click is refused with a game-ended toast only when the manager reports
                // neither a started game nor gaming in progress.
                if (!SudGameUIManager.getInstance().haveStartGame() && !SudGameUIManager.getInstance().isGaming()) {
                    ToastUtils.show(it.context.getString(R.string.game_end))
                    return@setOnClickListener
                }
                // This mutates the attachment's own gameToast before handing it on. An open status
                // gives 2, and every other status, including started, gives 1.
                if (toastNoticeAttachment.isOpenStatus)
                    toastNoticeAttachment.gameToast.action = 2
                else
                    toastNoticeAttachment.gameToast.action = 1
                // The updated gameToast is delivered with the fixed key shown; nothing here reads
                // a result back.
                DOM.instance.setResult(88324794, toastNoticeAttachment.gameToast)
            }
        }

        override fun bind(message: MultiPlayerGameUserMessage?) {
            super.bind(message)
            // A null message returns after super.bind, leaving this row's views as they were.
            message ?: return
            val toastNoticeAttachment =
                message.chatRoomMessage.attachment as? SudGameToastNoticeAttachment ?: return
            // Ended games are hidden before any loading work, and the VISIBLE below undoes this
            // for a reused holder.
            if (toastNoticeAttachment.isEndStatus) {
                itemView.visibility = View.GONE
                return
            }
            itemView.visibility = View.VISIBLE
            val uid = message.chatRoomMessage.fromAccount
            // Owner status comes from the sender's account and only feeds bindCommonLabel.
            val isLord = AvRoomDataManager.get().isRoomOwner(uid)
            val avatar = toastNoticeAttachment.avatar
            val vipLevel = toastNoticeAttachment.vipLevel
            // The avatar and VIP level come from the attachment, not from the message sender's
            // profile.
            ImageLoadUtils.loadAvatar(mIvPhoto.context, avatar, mIvPhoto, false, vipLevel)
            //level
            bindCommonLabel(toastNoticeAttachment, isLord)
            //join
            bindSubmitBtn(message)
            //content
            bindContent(message)
        }

    }

    override fun create(parent: ViewGroup): Holder {
        return Holder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.common_talk_room_game_status_user_item,
                                parent,
                                false))
    }
}
