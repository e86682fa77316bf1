/*
 * Result of a room permission request, with success state, error message and two permission flags
 * that default to false.
 */
package com.pelridor.xchat_core.room.perm.bean

import java.io.Serializable

class RoomPermBean(
        var isRequestSuccess: Boolean,
        var errorMsg : String?) : Serializable {
  var roomBgPermissions: Boolean = false
  var micPermissions: Boolean = false

  /**
   * Gives a failed request with no message.
   */
  constructor(): this(false, null)

  override fun toString(): String =
          "RoomPermBean(isRequestSuccess=" + isRequestSuccess + "errorMsg=" + errorMsg + "roomBgPermissions=" +
                  roomBgPermissions + ", micPermissions=" + micPermissions + ")"
}
