package com.pelridor.xchat_core.manager

import com.live.allo.rtc.interfaces.IRTCEventListener

/**
 * A 1-on-1 call engine listener that does nothing; subclasses override what they need.
 */
open class EmptyRTCEventListener : IRTCEventListener {

    override fun enterRoomSuc() {}

    override fun exitRoom(errCode: Int) {}
}
