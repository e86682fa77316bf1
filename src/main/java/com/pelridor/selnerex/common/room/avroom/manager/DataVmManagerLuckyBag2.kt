/*
 * Factory lambda that returns a new, empty MutableLiveData of LuckyBagBean each time it is
 * invoked.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.user.bean.LuckyBagBean

class DataVmManagerLuckyBag2 : () -> MutableLiveData<LuckyBagBean> {
    override fun invoke(): MutableLiveData<LuckyBagBean> {
        return MutableLiveData()
    }
}
