/*
 * Factory lambda that returns a new, empty MutableLiveData holding a list of RoomActionBean on
 * each invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.user.bean.RoomActionBean

class DataVmManagerRoomActionList2 : () -> MutableLiveData<List<RoomActionBean>> {
    override fun invoke(): MutableLiveData<List<RoomActionBean>> {
        return MutableLiveData()
    }
}
