/*
 * Creates a VideoWorkManager and a RoomAdapterManager on one root view, forwards lifecycle calls
 * to them, and relays the adapter's room-entry check to a ViewEventCallback. Call init before
 * initListener, because the relay is only registered on an existing adapterManager;
 * setEventListener may come either before or after, since the relay reads the callback field each
 * time it fires.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.view.View

open class ViewWorkManagerV2 {
    private var videoWorkManager: VideoWorkManager? = null
    private var adapterManager: RoomAdapterManager? = null

    private var listener: ViewWorkManager.ViewEventCallback? = null

    fun init(view: View) {
        videoWorkManager = VideoWorkManager()
        adapterManager = RoomAdapterManager()

        videoWorkManager?.init(view)
        adapterManager?.init(view)
    }

    fun setEventListener(callback: ViewWorkManager.ViewEventCallback) {
        this.listener = callback
    }

    fun initListener() {
        adapterManager?.setRoomAdapterListener(object : RoomAdapterManager.RoomAdapterListener {
            override fun checkEnterRoom(roomId: Long, performanceId: String?) {
                listener?.checkEnterRoom(roomId,performanceId)
            }
        })
    }

    fun onResume() {
        videoWorkManager?.onResume()
    }

    fun onStop() {
        videoWorkManager?.onStop()
    }

    fun onDestroyView() {
        videoWorkManager?.onDestroyView()
        // Once cleared, later onResume, onStop and onDestroyView calls do nothing until init runs
        // again. onDetach does not clear adapterManager.
        videoWorkManager = null
    }

    fun onDetach(){
        adapterManager?.onDetach()
    }

    fun adapterManager(): RoomAdapterManager? {
        return adapterManager
    }
}
