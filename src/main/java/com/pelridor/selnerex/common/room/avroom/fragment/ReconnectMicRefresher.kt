/*
 * Reacts to a room network refresh event by resetting the mic through the shared MicWorkManager
 * instance, tagging the call "doReConnect".
 */
package com.pelridor.selnerex.common.room.avroom.fragment

import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.RoomNetworkListener

class ReconnectMicRefresher : RoomNetworkListener.RefreshMicEvent {
  override fun refreshUI() {
    MicWorkManager.getInstance().setEnableMic("doReConnect", false, true)
  }
}
