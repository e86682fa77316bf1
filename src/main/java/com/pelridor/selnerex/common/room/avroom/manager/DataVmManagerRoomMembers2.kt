/*
 * Module-internal factory lambda that returns a new, empty MutableLiveData of MembershipInfo on
 * each invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.user.bean.MembershipInfo

internal class DataVmManagerRoomMembers2 : () -> MutableLiveData<MembershipInfo> {
    override fun invoke(): MutableLiveData<MembershipInfo> {
        return MutableLiveData()
    }
}
