/*
 * Changes the room's mic layout mode. Complete first checks for room info and a selected mode, and
 * closes when the mode is unchanged. Next, it checks the two manager gates and asks for
 * confirmation through a DialogManager. After confirmation, entering a PK mode opens PK first and
 * leaving one closes PK first; both paths end in changeRoomMicMode. Results come back through
 * CoreEvent handlers, which update the shared room info and BasicConfig.micCount or map error
 * codes to messages. updateDialogManager must be called before Complete, or no confirmation
 * appears and only an error toast shows.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog

import android.widget.TextView

import androidx.core.util.Consumer

import app.analytics.AnalyticsTracker

import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.RoomWorkManager
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomMicModeView
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.ServerMicModeEm
import com.ellevik.ybutils.utils.Utils

class SetRoomMicModeDialog : BaseRoomChildSettingDialog<RoomMicModeView>() {
    override var tag: String = "SetRoomMicMode"
    /**
     * Filled in onCreateDialog and cleared in onDestroyDialog, so Complete after destruction hits
     * the not-in-room toast.
     */
    private var roomInfo: RoomInfo? = null // 缓存初始的房间信息
    /**
     * Provided only through updateDialogManager and dropped in onDestroyDialog.
     */
    private var dialogManager: DialogManager? = null

    override fun onClickCompleteButton(
        contentView: RoomMicModeView?,
        buttonView: TextView
    ): Boolean {
        val currentModeId = contentView?.currentModeId ?: -1
        val lastModeId = contentView?.lastModeId ?: -1
        // A missing view yields -1 for the mode and gets the same toast as a missing room.
        if (roomInfo == null || currentModeId == -1) {
            toast(R.string.not_in_room)
            return true
        }

        //未修改改直接关闭弹窗
        if (currentModeId == lastModeId) {
            return true
        }

        // If either gate refuses, false is returned with no loading shown and no request sent.
        if (!SudGameUIManager.getInstance().checkUseFunction(getContext())) {
            return false
        }

        if (!MicWorkManager.getInstance().checkUseFunction(getContext())) {
            return false
        }

        // 同步房间麦位模式
        switchRoomMicModeTips {
            // 用户取消
            if (!it) return@switchRoomMicModeTips
            // Passed as true to openPk, then recomputed from the previous mode for the closing
            // path.
            var isClosePk = true
            val tenPkNoBoss: Int = ServerMicModeEm.ten_pk_no_boss.id
            val twelvePkBoss: Int = ServerMicModeEm.twelve_pk_boss.id
            // This is reached only after confirmation, so the branch depends solely on whether the
            // target is one of the two PK modes.
            when {
                it -> { // 切换到PK模式（ten_pk_no_boss/twelve_pk_boss），先开PK，然后调用切换麦位接口
                    if (currentModeId == tenPkNoBoss || currentModeId == twelvePkBoss) {
                        // The count handed back by openPk becomes the micCount of the switch.
                        // Example: moving to twelve_pk_boss opens PK, then switches with that
                        // count. Moving between the two PK modes also takes this branch and never
                        // closes PK.
                        RoomWorkManager.getInstance().openPk(isClosePk) { min ->
                            changeRoomMicMode(currentModeId, min)
                        }
                        return@switchRoomMicModeTips
                    }
                }
            }
            // 判断是否需要停PK
            isClosePk = lastModeId == tenPkNoBoss || lastModeId == twelvePkBoss
            if (isClosePk) {
                RoomWorkManager.getInstance().closePk(isClosePk) { changeRoomMicMode(currentModeId) }
                return@switchRoomMicModeTips
            }

            //直接调切换麦位接口
            changeRoomMicMode(currentModeId)
        }
        // False is returned whether the user later confirms or cancels, since the confirmation
        // runs asynchronously.
        return false
    }

    override fun onCreateDialog(contentView: RoomMicModeView) {
        roomInfo = AvRoomDataManager.get().currentRoomInfo
    }

    override fun onTitle(): String? {
        return getContext()?.getString(R.string.mic_mode_title)
    }

    override fun onDestroyDialog(isUserCancel: Boolean) {
        roomInfo = null
        dialogManager = null
    }

    /**
     * 切换麦位模式的提示
     */
    private fun switchRoomMicModeTips(callback: Consumer<Boolean>?) {
        // Without a manager the callback is never invoked, so no switch happens.
        if (dialogManager == null) {
            this.toastLong(R.string.error)
            return
        }

        val resources = getContext()?.resources
        dialogManager?.showOkCancelDialog(
            resources?.getString(R.string.micModeChangeTips),
            resources?.getString(R.string.confirm),
            resources?.getString(R.string.cancel),
            object : DialogManager.OkCancelDialogListener {
                override fun onCancel() {
                    // Each button reports its choice to the callback first, then logs its own
                    // analytics event with the current uid.
                    callback?.accept(false)
                    AnalyticsTracker.getInstance().logNameOnlyEvent("Cancel_MicConfirmPopup_EditRoomDataPage",  CoreManager.getCore(IAuthCore::class.java).currentUid)
                }

                override fun onOk() {
                    callback?.accept(true)
                    AnalyticsTracker.getInstance().logNameOnlyEvent("Confirm_MicConfirmPopup_EditRoomDataPage",  CoreManager.getCore(IAuthCore::class.java).currentUid)
                }
            })
    }

    /**
     * 切换房间麦位模式
     *
     * @param modeId   麦位模式
     */
    private fun changeRoomMicMode(modeId: Int, micCount: Int = 0) {
        // Non-PK switches arrive here with micCount 0; the result is delivered to the two handlers
        // below.
        showLoading(true)
        CoreManager.getCore<IRoomCore>(IRoomCore::class.java)
            .changeRoomMicMode(modeId, micCount)
        AnalyticsTracker.getInstance().logNameOnlyEvent("SetMic_EditRoomDataPage", CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onChangeRoomMicModeSuc(modeId: Int, micCount: Int) {
        // Writes the new modeId into the shared room info and republishes it. The mic count is
        // then read from its micMode, and the previous BasicConfig.micCount is kept when micMode
        // is null.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo!!
        roomInfo.modeId = modeId
        AvRoomDataManager.get().setCurrentRoomInfo("SetRoomMicMode", roomInfo)
        BasicConfig.micCount =
            if (roomInfo.micMode != null) roomInfo.micMode.micCount else BasicConfig.micCount
        success()
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onChangeRoomMicModeFail(errno: Int, message: String?) {
        var errorMessage: String? = message
        // Codes 1503, 2100000 and 0 replace the server message with a local string; any other code
        // keeps the message as given, even if null.
        when (errno) {
            1503 -> {
                errorMessage = getContext()?.getString(R.string.ctrlMicTips)
            }
            2100000 -> {
                errorMessage = getContext()?.getString(R.string.pk_not_support_switch_mic)
            }

            0 -> {
                errorMessage = getContext()?.getString(R.string.error)
            }

            else -> {
            }
        }
        failure(errorMessage)
    }

    /**
     * 更新对话框管理
     */
    fun updateDialogManager(dialogManager: DialogManager?) {
        this.dialogManager = dialogManager
    }

    override fun onContentMarginStartByDp(): Int {
        return 0
    }

    override fun onContentMarginEndByDp(): Int {
        return 0
    }

    override fun onContentMarginTopByDp(): Int {
        // Start and end margins are zero, while the top margin is 14dp converted to pixels.
        return Utils.dp2Px(getContext(), 14)
    }
}
