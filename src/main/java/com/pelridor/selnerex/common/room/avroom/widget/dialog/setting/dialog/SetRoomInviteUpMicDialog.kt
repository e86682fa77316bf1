/*
 * Invites a chat room member onto a mic, with the member's nick and avatar as the dialog's title
 * and image. onCreateDialog caches the current room info. Complete then either shows a not-in-room
 * toast or picks a mic position and hands it to onClickInviteUpMicListener. It always returns true
 * and sends no request itself.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog

import android.widget.TextView

import androidx.core.util.Consumer

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomInviteUpMicView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.ellevik.ybutils.utils.Utils

class SetRoomInviteUpMicDialog(private var mChatRoomMember: ChatRoomMember? = null)
    : BaseRoomChildSettingDialog<RoomInviteUpMicView>() {
    /**
     * 事件 - 邀请上麦
     */
    var onClickInviteUpMicListener: Consumer<Int?>? = null

    override var tag: String = "SetRoomInviteUpMic"
    /**
     * Set only in onCreateDialog and never cleared here, so it stays null if the dialog was never
     * created.
     */
    private var roomInfo: RoomInfo? = null // 缓存初始的房间信息

    override fun onClickCompleteButton(
        contentView: RoomInviteUpMicView?,
        buttonView: TextView
    ): Boolean {
        // A missing view gives -1, which falls through to the free-position lookup below.
        val position = contentView?.currentPosition ?: -1
        if (roomInfo == null) {
            toastLong(R.string.not_in_room)
            return true
        }
        // Example: a view position of 1 is passed unchanged, while 4 or -1 is replaced by whatever
        // findFreePosition(true, true) returns.
        onClickInviteUpMicListener?.accept(
            if (position == 0 || position == 1) position
            else AvRoomDataManager.get().findFreePosition(true, true)
        )
        return true
    }

    override fun onCreateDialog(contentView: RoomInviteUpMicView) {
        roomInfo = AvRoomDataManager.get().currentRoomInfo
    }

    override fun onTitle(): String? {
        return mChatRoomMember?.nick
    }

    override fun onTitleImage(): String? {
        return mChatRoomMember?.avatar
    }

    override fun onCompleteButtonText(): String? {
        return getContext()?.getString(R.string.invite)
    }

    override fun onDestroyDialog(isUserCancel: Boolean) {
    }

    override fun onContentMarginTopByDp(): Int {
        // The 14dp top margin is returned already converted to pixels for the current context.
        return Utils.dp2Px(getContext(), 14)
    }
}
