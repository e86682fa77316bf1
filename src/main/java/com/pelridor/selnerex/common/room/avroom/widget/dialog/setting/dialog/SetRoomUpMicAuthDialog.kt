/*
 * Sets whether ordinary users may take a mic without approval. onCreateDialog caches the current
 * room info. Complete sends configureMembershipFee with the room uid, the unchanged member fee and
 * "1" or "0" from the view, then returns false. The success event writes the fee and isTakeMic
 * back into the cached info, republishes it and posts RefreshRoomEvent before calling success. The
 * failure event passes the error straight on.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog

import android.widget.TextView

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomUpMicAuthView
import com.pelridor.selnerex.common.ui.home.event.RefreshRoomEvent
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore

import org.greenrobot.eventbus.EventBus

class SetRoomUpMicAuthDialog : BaseRoomChildSettingDialog<RoomUpMicAuthView>() {
    override var tag: String = "SetRoomUpMicAuth"
    private var roomInfo: RoomInfo? = null // 缓存初始的房间信息

    override fun onClickCompleteButton(
        contentView: RoomUpMicAuthView?,
        buttonView: TextView
    ): Boolean {
        // Without cached room info, either before onCreateDialog or after onDestroyDialog, the
        // dialog finishes with no request.
        if (roomInfo == null) {
            return true
        }
        showLoading(true)
        // A missing view sends "0", the same as leaving the switch off.
        CoreManager.getCore<IUserCore>(IUserCore::class.java).configureMembershipFee(
            roomInfo?.uid.toString(), roomInfo?.memberFee.toString(),
            if (contentView?.isAuthUpMic == true) "1" else "0"
        )
        return false
    }

    override fun onCreateDialog(contentView: RoomUpMicAuthView) {
        roomInfo = AvRoomDataManager.get().currentRoomInfo
    }

    override fun onTitle(): String? {
        return getContext()?.getString(R.string.mic_manager)
    }

    override fun onDestroyDialog(isUserCancel: Boolean) {
        roomInfo = null
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onConfigureMembershipFee(
        result: Int,
        allowCommonUser: String
    ) {
        // Example: allowCommonUser "1" sets isTakeMic true, and "0" or any other value sets it
        // false. If the dialog was already destroyed, roomInfo is null and nothing is written
        // back.
        roomInfo?.also {
            it.memberFee = result
            it.isTakeMic = "1" == allowCommonUser
            AvRoomDataManager.get().setCurrentRoomInfo(tag + ".onConfigureMembershipFee", roomInfo)
            EventBus.getDefault().post(RefreshRoomEvent(roomInfo!!))
        }

        // Called even when roomInfo is null and nothing was updated.
        success()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onConfigureMembershipFeeFail(error: String?) {
        // The error string is passed on unchanged, including null.
        failure(error)
    }
}
