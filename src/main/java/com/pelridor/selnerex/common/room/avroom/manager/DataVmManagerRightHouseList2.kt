/*
 * Factory lambda that returns a new, empty MutableLiveData holding a list of LighthouseBean on
 * each invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.home.bean.LighthouseBean

class DataVmManagerRightHouseList2 : () -> MutableLiveData<List<LighthouseBean>> {
    override fun invoke(): MutableLiveData<List<LighthouseBean>> {
        return MutableLiveData()
    }
}
