/*
 * Factory lambda that returns a new, empty MutableLiveData holding a list of GamePanelBean each
 * time it is invoked.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.user.bean.GamePanelBean

class DataVmManagerGamePanelList2 : () -> MutableLiveData<List<GamePanelBean>> {
    override fun invoke(): MutableLiveData<List<GamePanelBean>> {
        return MutableLiveData()
    }
}
