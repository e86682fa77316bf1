/*
 * Factory lambda that returns a new, empty MutableLiveData of UserRoomRole on each invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.user.bean.UserRoomRole

class DataVmManagerUserRoleInRoom2 : () -> MutableLiveData<UserRoomRole> {
    override fun invoke(): MutableLiveData<UserRoomRole> {
        return MutableLiveData()
    }
}
