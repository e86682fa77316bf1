/*
 * Activity lifecycle hooks plus width and height getters for an implementing view.
 */
package com.pelridor.selnerex.libcommon.manager.global.interfaces

/**
 * 用于处理view相关的声明周期
 */
interface IGlobalViewLifecycle: IGlobalLifecycle{
    fun getWidthByView(): Int
    fun getHeightByView(): Int
}
