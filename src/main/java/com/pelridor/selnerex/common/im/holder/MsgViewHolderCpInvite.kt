/*
 * Renders a chat message that carries a CP invite attachment, and lets the receiver agree to it or
 * reject it. inflateContentView looks up the views once and wires the two click handlers.
 * bindContentView runs on every bind: it mirrors the bubble and corner label for incoming versus
 * outgoing and RTL, then shows the agree/reject buttons, the expired note, or neither. A click
 * marks the attachment, saves the message status through MsgService and asks the adapter to redraw
 * this row, which rebinds it and hides the buttons. It then posts a result keyed by the sender's
 * account.
 */
package com.pelridor.selnerex.common.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.utils.BgUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.im.custom.bean.CpAttachment
import com.ellevik.ybutils.utils.DOM

class MsgViewHolderCpInvite(adapter: BaseMultiItemFetchLoadAdapter<*, *>)
    : MsgViewHolderBase(adapter) {
    private var msgBodyContainerView: View? = null
    private var msgBodyTextView: TextView? = null
    private var inviteOpContainerView: View? = null
    private var agreeView: View? = null
    private var rejectView: View? = null
    private var expiredView: View? = null
    private var labelView: ImageView? = null
    private var labelLayoutParams: ConstraintLayout.LayoutParams? = null

    private fun isRejected(): Boolean {
        return if (message.attachment !is CpAttachment) {
            false
        } else (message.attachment as CpAttachment).isRejected()
    }

    private fun isAgreed(): Boolean {
        return if (message.attachment !is CpAttachment) {
            false
        } else (message.attachment as CpAttachment).isAgreed()
    }

    /**
     * Passes the message's own time to the attachment's expiry check. A non-CP attachment counts
     * as never expired, so with the two checks above such a received message still shows the
     * buttons.
     */
    private fun isExpired(): Boolean {
        return if (message.attachment !is CpAttachment) {
            false
        } else (message.attachment as CpAttachment).isExpired(message.time)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_invite_cp
    }

    override fun inflateContentView() {
        msgBodyContainerView = findViewById(R.id.layout_message)
        msgBodyTextView = findViewById(R.id.nim_message_item_text_body)
        inviteOpContainerView = findViewById(R.id.invite_op)
        agreeView = findViewById(R.id.agree)
        rejectView = findViewById(R.id.reject)
        expiredView = findViewById(R.id.invite_expired)
        labelView = findViewById(R.id.label)
        // Keeps the label's params so layoutDirection can rewrite its constraints on each bind.
        labelLayoutParams = labelView?.layoutParams as ConstraintLayout.LayoutParams
        setListener()
    }

    override fun refreshCurrentItem() {
        super.refreshCurrentItem()
        // Clears whatever background the base refresh leaves on the content container, so only the
        // layout_message bubble is drawn.
        contentContainer.background = null
    }

    override fun bindContentView() {
        layoutDirection()
        opState()
    }

    private fun layoutDirection() {
        contentContainer.background = null
        // Fallback when no params were captured at inflate time, so the constraint edits below
        // still have an object to act on.
        if (labelLayoutParams == null) {
            labelLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Received messages anchor the label to the bubble's end, and sent ones to its start. Each
        // case swaps drawables under RTL; for example, a received message in LTR gets
        // bg_message_item_left with ic_msg_cp_label, while in RTL it gets bg_message_item_left2
        // with ic_msg_cp_label_left.
        if (isReceivedMessage) {
            labelLayoutParams?.startToStart = ConstraintLayout.LayoutParams.UNSET
            labelLayoutParams?.endToEnd = R.id.layout_message
            if (BgUtils.isRtlLanguage(context)) {
                msgBodyContainerView?.setBackgroundResource(R.drawable.bg_message_item_left2)
                labelView?.setImageResource(R.drawable.ic_msg_cp_label_left)
            } else {
                msgBodyContainerView?.setBackgroundResource(R.drawable.bg_message_item_left)
                labelView?.setImageResource(R.drawable.ic_msg_cp_label)
            }
            msgBodyTextView?.setTextColor(msgBodyTextView?.resources!!.getColor(R.color.color_black_333333))
        } else {
            labelLayoutParams?.startToStart = R.id.layout_message
            labelLayoutParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
            if (BgUtils.isRtlLanguage(context)) {
                msgBodyContainerView?.setBackgroundResource(R.drawable.bg_message_item_right2)
                labelView?.setImageResource(R.drawable.ic_msg_cp_label)
            } else {
                msgBodyContainerView?.setBackgroundResource(R.drawable.bg_message_item_right)
                labelView?.setImageResource(R.drawable.ic_msg_cp_label_left)
            }
            msgBodyTextView?.setTextColor(msgBodyTextView?.resources!!.getColor(R.color.colorWhite))
        }
        // Reassigning the params is what makes the view apply the changed constraints.
        labelView?.layoutParams = labelLayoutParams
    }

    private fun opState() {
        // The sender never sees the buttons or the expired note.
        if (!isReceivedMessage) {
            inviteOpContainerView?.visibility = View.GONE
            expiredView?.visibility = View.GONE
        } else {
            // An answered invite is checked before expiry, so one that was agreed and is also past
            // expiry shows neither the buttons nor the expired note.
            if (isRejected() || isAgreed()) {
                inviteOpContainerView?.visibility = View.GONE
                expiredView?.visibility = View.GONE
                return
            }
            if (isExpired()) {
                inviteOpContainerView?.visibility = View.GONE
                expiredView?.visibility = View.VISIBLE
            } else {
                inviteOpContainerView?.visibility = View.VISIBLE
                expiredView?.visibility = View.GONE
            }
        }
    }

    private fun setListener() {
        // The sender account is read once, when the views are inflated, and both handlers post
        // that captured value.
        val fromAccount = message.fromAccount
        // The attachment is marked only if it is a CpAttachment; the status update and the posted
        // result happen either way.
        agreeView?.setOnClickListener {
            (message.attachment as? CpAttachment)?.markAgreed()
            updateMessage()
            // Notify listeners that the invite from this account was agreed
            DOM.instance.setResult(56324579, fromAccount)
        }
        rejectView?.setOnClickListener {
            (message.attachment as? CpAttachment)?.markRejected()
            updateMessage()
            // Notify listeners that the invite from this account was rejected
            DOM.instance.setResult(56324580, fromAccount)
        }
    }

    /**
     * Saves the changed attachment state through MsgService, then notifies the adapter. The rebind
     * runs opState again, which now hides the buttons.
     */
    private fun updateMessage() {
        NIMClient.getService(MsgService::class.java)
                .updateIMMessageStatus(message)
        adapter.notifyItemChanged(position)
    }
}
