/*
 * Handles the actions offered when a room member's avatar is tapped, for one member given by
 * account, seat index position, and the room and seat values passed in at creation. Kick, seat
 * removal and mute first show an OK/Cancel dialog through manager.dialogManager and act only on
 * OK; when dialogManager is null these actions do nothing. The work is mostly forwarded to
 * manager.eventListener, with other effects sent to AvRoomDataManager, IMNetEaseManager, the user
 * core and analytics. Kick and mute first check the target's cached user info and refuse VIP level
 * 5 and above with a toast. A negative position means the member has no seat: houseLock then
 * returns early, and invite picks a free seat.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSONObject
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.LongParseUtil
import com.selnerex.base_core.util.ToastUtil
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomInviteUpMicDialog
import com.pelridor.selnerex.common.room.callback.ClickAvatarListener
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil
import app.analytics.AnalyticsTracker

/**
 * The currentRoom and roomMicInfo references are fixed when the listener is built, so handlers act
 * on the room and seat objects the caller passed in, not on whatever manager holds later.
 */
class RoomWorkManagerClickListener(
    val account: String,
    val manager: RoomWorkManager,
    val crm: ChatRoomMember,
    val position: Int,
    val currentRoom: RoomInfo?,
    val roomMicInfo: RoomMicInfo?,
) : ClickAvatarListener {
    /**
     * Numeric form of account, used to compare the target with manager.myUid and to open the
     * profile, while event listener calls take account as a string.
     */
    val toUid = ObjUtils.parseLong(account)

    /**
     * Publishes the mention target through DOM under AT_USER_NOTIFY as a JSON string, so any
     * OnResultListener for that id receives it; e.g. l=42 and nick "Ann" give
     * {"atUid":42,"atNick":"Ann"}.
     */
    override fun atUser(l: Long, nick: String) {
        val jObject = JSONObject()
        jObject["atUid"] = l
        jObject["atNick"] = nick
        DOM.instance.setResult(EventIDEm.AT_USER_NOTIFY.eventId, jObject.toJSONString())
    }

    /**
     * Toggles this seat's lock: a locked seat is unlocked; an unlocked seat is locked with the
     * room owner's uid and its occupant is taken down.
     */
    override fun houseLock() {
        if (position == -1) {
            return
        }
        if (roomMicInfo?.isMicLock!!) {
            if (manager.eventListener != null) {
                manager.eventListener?.unLockMicroPhone(position)
            }
        } else {
            if (manager.eventListener != null) {
                manager.eventListener?.lockMicroPhone(position, currentRoom!!.uid)
            }
            // leaveSeat only shows a confirmation dialog, and the SDK down-mic call below runs at
            // once without waiting for it; that call finds the seat by account rather than by
            // position.
            leaveSeat()
            IMNetEaseManager.get()
                .downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(LongParseUtil.parseLongSafe(account)), null)
        }

    }

    /**
     * roleType is the requested role. When it is below 2 and the room does not allow taking the mic, the
     * user is offered role 2 instead of a seat.
     */
    override fun invite(roleType: Int) {
        if (manager.activity == null) {
            return
        }
        // The local copy shadows the property, so the checks and the seat request below use the
        // free seat found for an unseated target.
        var position = this@RoomWorkManagerClickListener.position
        if (position < 0) {
            position = AvRoomDataManager.get().findFreePosition()
        }
        // Also covers the seat returned by findFreePosition; an unusable seat ends the invite with
        // a toast.
        if (!AvRoomDataManager.get().isMicAvailable(position)) {
            ToastUtil.showLongDefault(manager.activity?.getString(R.string.micNoSeat))
            return
        }
        LogUtil.i("RoomDialogWorkManager", "onGetMembershipFee ==> isTakeMic:%s", currentRoom!!.isTakeMic)
        // A room that does not allow taking the mic only seats roles 2 and up; e.g. roleType 1
        // gets a dialog offering a role-2 invite instead of a seat, and the method returns without
        // logging analytics.
        if (!currentRoom.isTakeMic && roleType < 2) {
            if (manager.dialogManager != null) {
                manager.dialogManager!!.showOkCancelDialog(
                    manager.activity?.getString(R.string.this_user_is_not_a_member), manager.activity?.getString(
                        R.string.invite), manager.activity?.getString(R.string.room_ignore),
                    object : DialogManager.OkCancelDialogListener {
                        override fun onCancel() {}

                        override fun onOk() {
                            CoreManager.getCore(IUserCore::class.java).inviteRoomRole(currentRoom.roomId, currentRoom.uid,
                                account, 2, currentRoom.uid.toString())
                        }
                    })
            }
            return
        }
        // Sends the seat request through the event listener with manager.myUid as the operator;
        // micPosition comes from the boss-mode dialog or from the position chosen above.
        val consumer = Consumer { micPosition: Int? ->
            manager.eventListener?.upMic("" + toUid, micPosition!!, "" + currentRoom.roomId,
                manager.myUid.toString(), false)

        }
        // In boss mode another user picks the seat through a dialog
        if (currentRoom.micMode?.isBossMode == true && toUid != manager.myUid) {
            // The dialog is stored in manager.mSetRoomInviteUpMicDialog and passed to the factory
            // on the next call; if the factory returns null, nothing is shown and no seat is
            // requested.
            val setRoomInviteUpMicDialog =
                BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(manager.activity,
                    manager.mSetRoomInviteUpMicDialog,
                    SetRoomInviteUpMicDialog::class.java)
            if (setRoomInviteUpMicDialog != null) {
                setRoomInviteUpMicDialog.onClickInviteUpMicListener = Consumer { consumer.accept(it) }
                manager.mSetRoomInviteUpMicDialog = setRoomInviteUpMicDialog
                setRoomInviteUpMicDialog.show()
            }
        } else {
            consumer.accept(position)
        }
        // Logged as soon as the invite has started, both when the seat request went out directly
        // and when the boss-mode dialog was only opened.
        val roomContext = AnalyticsTracker.RoomContext()
        roomContext.roomId = "${currentRoom.roomId}"
        roomContext.targetUserId = account
        roomContext.role = roleType
        AnalyticsTracker.getInstance()
            .logRoomModerationEvent(
                "InviteButton_SetRolePopup_CheckUserDataPopup",
                manager.myUid,
                roomContext,
                null,
                AnalyticsTracker.ownerMuteType
            )
    }

    override fun kickedOut() {
        // account.toLong() throws NumberFormatException for a non-numeric account. This check runs
        // before the room check, so a level-5 target gets the toast even with no current room.
        val cacheUserInfoByUid = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(account.toLong())
        // Users with VIP level 5 or above cannot be kicked
        if (cacheUserInfoByUid != null && cacheUserInfoByUid.vipLevel >= 5) {
            ToastUtil.showLongDefault(manager.activity?.getString(R.string.king_can_not_be_kicked))
            return
        }
        if (currentRoom == null) {
            return
        }
        if (manager.dialogManager != null) {
            manager.dialogManager!!.showOkCancelDialog(manager.activity?.getString(R.string.is_remove_from_room),
                manager.activity?.getString(R.string.confirm),
                manager.activity?.getString(R.string.cancel), object : DialogManager.OkCancelDialogListener {
                    override fun onCancel() {}

                    // Kicks only after OK, passing the room id converted to a string.
                    override fun onOk() {
                        if (manager.eventListener != null) {
                            manager.eventListener?.roomKick(account, ObjUtils.parseString(currentRoom.roomId))
                        }
                    }
                })
        }
    }

    /**
     * Asks for confirmation, then takes the member down in two steps: downMic with the room, seat,
     * target and operator ids, then downMicroPhone for the same seat.
     */
    override fun leaveSeat() {
        if (currentRoom == null) {
            return
        }
        if (manager.dialogManager != null) {
            manager.dialogManager!!.showOkCancelDialog(manager.activity?.getString(R.string.is_remove_the_mic),
                manager.activity?.getString(R.string.confirm), manager.activity?.getString(R.string.cancel),
                object : DialogManager.OkCancelDialogListener {
                    override fun onCancel() {}

                    override fun onOk() {
                        if (manager.eventListener != null) {
                            manager.eventListener?.downMic(ObjUtils.parseString(currentRoom.roomId), position, account,
                                ObjUtils.parseString(manager.myUid))
                        }
                        if (manager.eventListener != null) {
                            manager.eventListener?.downMicroPhone(position, false)
                        }
                    }
                })
        }
    }

    override fun mute() {
        val cacheUserInfoByUid: UserInfo? =
            CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(account.toLong())
        // Users with VIP level 5 or above cannot be muted
        if (cacheUserInfoByUid != null && cacheUserInfoByUid.getVipLevel() >= 5) {
            ToastUtil.showLongDefault(manager.activity?.getString(R.string.king_can_not_be_muted))
            return
        }
        // Only a member found in the room queue with seat info gets a dialog; for anyone else the
        // tap has no effect.
        val roomQueueMemberInfoByAccount = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account)
        val event = AnalyticsTracker.RoomContext()
        event.targetUserId = account
        event.roomId = ObjUtils.parseString(currentRoom!!.roomId)
        event.role = manager.myRoleType
        // Looked up by account before the dialog opens, so OK acts on the seat the member held at
        // that time.
        val micPosition = AvRoomDataManager.get().getMicPosition(account)
        if (roomQueueMemberInfoByAccount?.mRoomMicInfo != null) {
            // The prompt follows the current state: a muted seat asks to unban, an open seat asks
            // to mute.
            val message =
                if (roomQueueMemberInfoByAccount.mRoomMicInfo.isMicMute)
                    manager.activity?.getString(R.string.is_unban_the_user)
                else
                    manager.activity?.getString(R.string.is_mute_the_user)
            val okText: String? = manager.activity?.getString(R.string.confirm)
            val cancelText: String? = manager.activity?.getString(R.string.cancel)
            if (manager.dialogManager != null) {
                manager.dialogManager!!.showOkCancelDialog(message, okText, cancelText,
                    object : DialogManager.OkCancelDialogListener {
                        // Both buttons close manager.dialog and mListDataDialog; an exception
                        // while closing is printed and ignored, so the OK action still runs.
                        private fun dismiss() {
                            try {
                                if (manager.dialog != null) {
                                    manager.dialog!!.dismiss()
                                }
                                if (manager.mListDataDialog != null) {
                                    manager.mListDataDialog?.dismiss()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onCancel() {
                            dismiss()
                        }

                        override fun onOk() {
                            dismiss()
                            // isMicMute is read again when OK is tapped, so a muted seat gets
                            // openMicroPhone and an open one closeMicroPhone, each followed by its
                            // own analytics event.
                            if (roomQueueMemberInfoByAccount.mRoomMicInfo.isMicMute) {
                                if (manager.eventListener != null) {
                                    manager.eventListener?.openMicroPhone(micPosition)
                                }
                                AnalyticsTracker.getInstance()
                                    .logRoomModerationEvent("Mute_CheckUserDataPopup",
                                        manager.myUid, event, null, AnalyticsTracker.operatorMuteType)
                            } else {
                                if (manager.eventListener != null) {
                                    manager.eventListener?.closeMicroPhone(micPosition)
                                }
                                AnalyticsTracker.getInstance()
                                    .logRoomModerationEvent("Unmute_CheckUserDataPopup",
                                        manager.myUid, event, null, AnalyticsTracker.operatorMuteType)
                            }
                        }
                    })
            }
        }
    }

    override fun reportShielding() {

    }

    override fun sendGift() {
        // Does nothing while GlobalState.isIntervalElapsed(1000) returns false; otherwise the gift
        // goes to this member wrapped as a SingleUser.
        if (!GlobalState.isIntervalElapsed(1000)) {
            return
        } else if (manager.eventListener != null) {
            manager.eventListener?.sendGift(SingleUser(crm))
        }
    }

    override fun setAsAdmin() {

    }

    override fun settingRole(role: Int, uid: Long) {
        // Hands the role change to manager.settingRoleStatus for this listener's account and
        // currentRoom.
        manager.settingRoleStatus(account, role, currentRoom)
    }

    override fun toUserAccount() {
        // Opens the profile for toUid, the numeric form of account.
        UIHelper.showUserInfoAct(manager.activity, toUid, true)
    }

}
