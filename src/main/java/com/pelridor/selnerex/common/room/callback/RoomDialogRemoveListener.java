/*
 * Deprecated interface with no methods, so implementing it requires nothing.
 */
package com.pelridor.selnerex.common.room.callback;

@Deprecated
public interface RoomDialogRemoveListener {
}
