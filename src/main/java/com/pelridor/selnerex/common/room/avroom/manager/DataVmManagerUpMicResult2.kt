/*
 * Factory lambda that returns a new, empty MutableLiveData of RoomInfoVm each time it is invoked.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.bean.RoomInfoVm

class DataVmManagerUpMicResult2 : () -> MutableLiveData<RoomInfoVm> {
    override fun invoke(): MutableLiveData<RoomInfoVm> {
        return MutableLiveData()
    }
}
