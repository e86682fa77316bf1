/*
 * Integer call-state codes kept as companion constants, from -1 for unknown up to 3.
 */
package com.pelridor.xchat_core.manager

/**
 *  0 ：呼叫中
 * 1 ：通话中
 * 2 ：已挂断
 */
open class State {
    companion object {
        const val STATE_UNKNOWN = -1
        const val STATE_CALLING_OUT = 0
        const val STATE_BUSY = 1
        const val STATE_END = 2
        const val STATE_CALLING_IN = 3
    }
}
