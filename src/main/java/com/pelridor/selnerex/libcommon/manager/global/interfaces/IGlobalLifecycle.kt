/*
 * Activity hooks that GlobalNoteManager forwards to each registered helper. The activity is passed
 * through as given and may be null.
 */
package com.pelridor.selnerex.libcommon.manager.global.interfaces

import android.app.Activity

/**
 * 额外手动处理生命周期
 */
interface IGlobalLifecycle {
    /**
     * 当activity onCreate 时
     */
    fun onCreate(activity: Activity?)

    fun onResume(activity: Activity?)

    fun onPause(activity: Activity?)

    /**
     * 当activity onDestroy 时，注意释放资源和广播
     */
    fun onDestroy(activity: Activity?)
}
