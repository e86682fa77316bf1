/*
 * Changes the room's tag from a picker dialog. Complete reads the room info and the selected tag
 * from the content view, and closes without a request if either is missing or the tag id is
 * unchanged. Otherwise it shows loading and calls updateRoomInfo. Every field is copied from the
 * current room info, except the tag name and id, which come from the selection. The callback then
 * decides between success and failure.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog

import android.widget.TextView

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomTagView
import com.pelridor.selnerex.common.ui.home.event.RefreshRoomEvent
import com.pelridor.xchat_core.home.bean.AllTagBean
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.bean.RoomInfo

import org.greenrobot.eventbus.EventBus

class SetRoomTagDialog : BaseRoomChildSettingDialog<RoomTagView>() {
    override var tag: String = "SetRoomTag"

    override fun onClickCompleteButton(contentView: RoomTagView?, buttonView: TextView): Boolean {
        // Both values come from the content view, so a missing view means no request.
        val roomInfo: RoomInfo? = contentView?.roomInfo
        val data: AllTagBean? = contentView?.currentData
        if (roomInfo == null || data == null) {
            return true
        }
        // 同一个标签不需要更新
        if (roomInfo.tagId == data.id) {
            return true
        }
        showLoading(true)
        // Only the tag name and id differ from the current room info, so title, password, pictures
        // and the other fields are resent as they are.
        CoreManager.getCore(IRoomCore::class.java).updateRoomInfo(
            false,
            roomInfo,
            roomInfo.uid,
            roomInfo.title, roomInfo.pwdFlag, roomInfo.roomPwd,
            data.name,
            data.id,
            roomInfo.avatar,
            roomInfo.backPic,
            roomInfo.giftEffectSwitch,
            roomInfo.drawMsgOption,
            roomInfo.areaId
        ) { result ->
            if (result.errMsg == null) run {
                success()
                EventBus.getDefault().post(RefreshRoomEvent(roomInfo))
            } else run {
                failure(result.errMsg)
            }
        }
        return false
    }

    override fun onCreateDialog(contentView: RoomTagView) {
    }

    override fun onTitle(): String? {
        return getContext()?.getString(R.string.room_tags)
    }

    override fun onDestroyDialog(isUserCancel: Boolean) {}
}
