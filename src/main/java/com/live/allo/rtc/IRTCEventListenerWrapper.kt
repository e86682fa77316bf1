/*
 * Fans each RTC room event out to every registered listener while acting itself as one
 * IRTCEventListener. The list is guarded by its own lock. Each dispatch copies the list first, so
 * a listener that adds or removes listeners during its callback does not break the iteration.
 */
package com.live.allo.rtc

import android.os.Bundle
import com.live.allo.rtc.interfaces.IRTCEventListener

class IRTCEventListenerWrapper : IRTCEventListener {
    private val list = ArrayList<IRTCEventListener>()

    /**
     * Null is ignored, and a listener already present by equals is not added twice, so it gets one
     * callback per event.
     */
    fun addListener(l: IRTCEventListener?) {
        l ?: return
        synchronized(list) {
            if (!list.contains(l)) {
                list.add(l)
            }
        }
    }

    fun removeListener(l: IRTCEventListener?) {
        l ?: return
        synchronized(list) {
            list.remove(l)
        }
    }

    override fun enterRoomSuc() {
        synchronized(list) {
            // Callbacks run while the lock is held, so add or remove calls from other threads wait
            // until every listener has returned.
            list.toList().forEach { it.enterRoomSuc() }
        }
    }

    override fun exitRoom(reason: Int) {
        synchronized(list) {
            list.toList().forEach { it.exitRoom(reason) }
        }
    }

    override fun onConnectionLost() {
        synchronized(list) {
            list.toList().forEach { it.onConnectionLost() }
        }
    }

    override fun onRecvCustomCommand(userId: String?, cmdID: String?, message: String?) {
        synchronized(list) {
            list.toList().forEach { it.onRecvCustomCommand(userId, cmdID, message) }
        }
    }

    override fun onRemoteUserEnterRoom(userId: String?) {
        synchronized(list) {
            list.toList().forEach { it.onRemoteUserEnterRoom(userId) }
        }
    }

    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        synchronized(list) {
            list.toList().forEach { it.onRemoteUserLeaveRoom(userId, reason) }
        }
    }

    override fun onRoomError(code: Int, errMsg: String?, extInfo: Bundle?) {
        synchronized(list) {
            list.toList().forEach { it.onRoomError(code, errMsg, extInfo) }
        }
    }
}
