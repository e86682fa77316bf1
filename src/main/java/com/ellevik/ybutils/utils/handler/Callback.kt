/*
 * Extends the platform Handler.Callback with a separate dispatchMessage hook for each message.
 */
package com.ellevik.ybutils.utils.handler

import android.os.Message

interface Callback : android.os.Handler.Callback {
    fun dispatchMessage(msg: Message)
    override fun handleMessage(msg: Message): Boolean
}
