/*
 * Adapts Callback so that each hook also receives a data object, which is held weakly.
 */
package com.ellevik.ybutils.utils.handler

import android.os.Message
import java.lang.ref.WeakReference

//抽象类
abstract class CallbackAdapter<T> @JvmOverloads constructor(data: T? = null) : Callback {
    /**
     * Because the reference is weak, both hooks receive null once the data has been collected.
     */
    private val mWeakReferenceData: WeakReference<T?> = WeakReference(data)
    val data: T? get() = mWeakReferenceData.get()

    open fun dispatchMessage(msg: Message, data: T?) {

    }

    override fun dispatchMessage(msg: Message) {
        dispatchMessage(msg, data)
    }

    open fun handleMessage(msg: Message, data: T?): Boolean {
        // Returning false lets the platform Handler run its own handleMessage as well.
        return false
    }

    override fun handleMessage(msg: Message): Boolean {
        return handleMessage(msg, data)
    }
}
