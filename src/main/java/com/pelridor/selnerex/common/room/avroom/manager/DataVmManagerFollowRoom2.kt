/*
 * Factory lambda that returns a new, empty MutableLiveData of FollowRoomVm on each invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.bean.FollowRoomVm

class DataVmManagerFollowRoom2 : () -> MutableLiveData<FollowRoomVm> {
    override fun invoke(): MutableLiveData<FollowRoomVm> {
        return MutableLiveData()
    }
}
