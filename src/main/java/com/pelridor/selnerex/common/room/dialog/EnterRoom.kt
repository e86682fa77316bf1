/*
 * A BaseEnterRoomFragment with an empty layout and a fixed log event key. Its enter-room type
 * comes from IHomeCore once, when the companion object is first loaded, and every instance then
 * reports that same value.
 */
package com.pelridor.selnerex.common.room.dialog

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.event.BaseEnterRoomFragment
import com.pelridor.xchat_core.home.IHomeCore

class EnterRoom : BaseEnterRoomFragment() {
    override fun getTypeEnterRoomFrom(): Int {
        return ENTER_ROOM_CODE
    }

    override fun logEventKey(): String {
        return "EnterRoom_ExitRoomDialog"
    }

    override fun getRootLayoutId(): Int {
        return R.layout.ps_empty
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var ENTER_ROOM_CODE = CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()
    }

}
