/*
 * Deprecated interface declaring no methods, so implementing it demands nothing.
 */
package com.pelridor.selnerex.api.room.manager;

@Deprecated
public interface IEntranceCtrl {
}
