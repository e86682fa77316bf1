/*
 * Toggles the room's charm value switch from a settings dialog. Complete compares the view's
 * current and last checked state and sends nothing when they match. Otherwise it shows loading and
 * asks the room core to switch. The result comes back through the two CoreEvent handlers, which
 * call the base success or failure.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog

import android.widget.TextView

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomCharmValueView
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.ellevik.ybutils.utils.log.LogUtil

class SetRoomCharmValueDialog : BaseRoomChildSettingDialog<RoomCharmValueView>() {
    override var tag: String = "SetRoomCharmValue"

    override fun onClickCompleteButton(
        contentView: RoomCharmValueView?,
        buttonView: TextView
    ): Boolean {
        // A missing content view reads as unchecked for both values, so the two match and no
        // request is sent.
        val currentChecked = contentView?.currentChecked ?: false
        val lastChecked = contentView?.lastChecked ?: false

        //未修改改直接关闭弹窗
        if (currentChecked == lastChecked) return true

        showLoading(true)
        // Only the new state is sent, and false is returned; the outcome is left to
        // onGetRoomCharmBySwitchSuc or onGetRoomCharmBySwitchFail.
        CoreManager.getCore<IRoomCore>(IRoomCore::class.java).switchRoomCharm(currentChecked)

        return false
    }

    override fun onCreateDialog(contentView: RoomCharmValueView) {
    }

    override fun onTitle(): String? {
        return getContext()?.getString(R.string.mic_charm_value)
    }

    override fun onDestroyDialog(isUserCancel: Boolean) {}

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmBySwitchSuc(currentChecked: Boolean) {
        // Passes the state reported by the core, not the view's value, to the base success
        // handler.
        success(true, currentChecked)

        LogUtil.d(tag,"RoomCharmValue.onGetRoomCharmBySwitch.suc -> tag:$tag")
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmBySwitchFail(isOpen: Boolean, error: String) {
        failure(error)
        LogUtil.e(tag,"RoomCharmValue.onGetRoomCharmBySwitch.fail -> tag:$tag, error:$error")
    }

    fun updateView() {
        // Does nothing while no content view is attached.
        contentView?.updateView()
    }
}
