/*
 * Watches for network changes while the user is in a room. When connectivity comes back and the
 * user is on the mic according to both the RTC engine and the room data, it asks a registered
 * callback to refresh the mic UI. The expected order is setEventListener, then eventChange with
 * the user's uid, then onDestroyView to unregister the listener and drop the callback. A single
 * instance is shared through getInstance.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.ellevik.ybnetworkutil.call.OnNetworkChangeListener
import com.ellevik.ybnetworkutil.network.NetworkChangeManage
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

class RoomNetworkListener {

    /**
     * This stays null until setEventListener is called and is cleared again in onDestroyView;
     * while it is null, a reconnect only logs.
     */
    private var refreshEvent: RefreshMicEvent? = null
    private var mOnNetworkChangeListener: OnNetworkChangeListener? = null

    interface RefreshMicEvent {
        fun refreshUI()
    }

    fun setEventListener(event: RefreshMicEvent) {
        refreshEvent = event
    }

    fun eventChange(myUid: Long) {
        // myUid is captured when the listener is created. Each call replaces the stored listener,
        // and onDestroyView unregisters only the stored one.
        mOnNetworkChangeListener = OnNetworkChangeListener { isAvailable: Boolean, type: String? ->
            doReConnect(isAvailable, myUid)
            LogUtil.d(TAG,"OnNetworkChangeListener -> isAvailable:%s, type:%s", isAvailable, type)
        }
        NetworkChangeManage.get().registerNetworkChange(mOnNetworkChangeListener)
    }

    fun onDestroyView() {
        NetworkChangeManage.get().unregisterNetworkChange(mOnNetworkChangeListener)
        refreshEvent = null
    }

    private fun doReConnect(isAvailable: Boolean, myUid: Long) {
        // A loss of connectivity is ignored; only a change to available continues.
        if (!isAvailable) return

        val manager = AvRoomDataManager.get()
        DOM.instance.setResult(10011)
        try {
            // If there is no current room, the non-null assertion throws, and the catch below
            // turns the event into a no-op.
            val roomId = ObjUtils.parseString(manager.currentRoomInfo!!.roomId)

            //Only refresh when on mic in both RTC and room data
            if (!RtcEngineManager.get().isOnMic()) {
                LogUtil.d(TAG,"doReConnect -> roomId:%s, myUid:%s, isOnMic:false RTC skip", roomId, myUid)
                return
            }

            if (!manager.isOnMic(myUid)) {
                LogUtil.d(TAG,"doReConnect -> roomId:%s, myUid:%s, isOnMic:false RDM skip", roomId, myUid)
                return
            }
            if (refreshEvent != null) refreshEvent!!.refreshUI()
            LogUtil.d(TAG,"doReConnect -> roomId:%s, myUid:%s, isOnMic:false", roomId, myUid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private var networkListener: RoomNetworkListener? = null
        private const val TAG = "RoomNetworkListener"

        fun getInstance(): RoomNetworkListener {
            // Every call takes the class lock, so concurrent first calls still create only one
            // instance.
            synchronized(RoomNetworkListener::class.java) {
                if (networkListener == null) networkListener = RoomNetworkListener()
            }
            return networkListener!!
        }
    }
}
