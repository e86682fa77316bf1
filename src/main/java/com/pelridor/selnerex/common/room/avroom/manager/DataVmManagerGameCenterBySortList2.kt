/*
 * Factory lambda that returns a new, empty MutableLiveData holding a list of
 * GamePanelBean.GamesDTO on each invoke. It sets no initial value.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.user.bean.GamePanelBean

class DataVmManagerGameCenterBySortList2 : () -> MutableLiveData<List<GamePanelBean.GamesDTO>> {
    override fun invoke(): MutableLiveData<List<GamePanelBean.GamesDTO>> {
        return MutableLiveData()
    }
}
