/*
 * Confirms the clear-screen dialog: on OK it sends a clear-talk notice for the manager's current
 * room and logs the confirmation, while Cancel does nothing and a missing current room stops it
 * silently.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import app.analytics.AnalyticsTracker

class RoomWorkManagerClearTalkListener(private val manager: RoomWorkManager) :
    DialogManager.OkCancelDialogListener {
    override fun onCancel() {}
    override fun onOk() {
        if (manager.currentRoom == null) {
            return
        }
        IMNetEaseManager.get().sendRoomClearTalkNotice(manager.currentRoom?.roomId!!)
        AnalyticsTracker.getInstance().logNameOnlyEvent("Confirm_ClearScreenPopup_RoomDetailPage", manager.myUid)
    }
}
