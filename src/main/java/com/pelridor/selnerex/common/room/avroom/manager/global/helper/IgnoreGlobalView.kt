package com.pelridor.selnerex.common.room.avroom.manager.global.helper

import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle

/**
 *
 * @ProjectName:    selnerex
 * @Description:    全局View角标的忽略Activity，用于减少不必要出现的全麦View
 */
interface IgnoreGlobalView {

    /**
     * 是否忽略显示的View
     * @return true：不显示，false：显示
     */
    fun <V> ignore(v: V?): Boolean where V: IGlobalViewLifecycle

}
