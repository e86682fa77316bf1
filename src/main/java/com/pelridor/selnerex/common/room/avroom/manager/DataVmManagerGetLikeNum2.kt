/*
 * Factory lambda that returns a new, empty MutableLiveData of Boolean on each invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.lifecycle.MutableLiveData

class DataVmManagerGetLikeNum2 : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
