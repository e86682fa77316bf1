/*
 * Deprecated interface declaring no methods, so implementing it demands nothing.
 */
package com.pelridor.selnerex.api.room.session;

@Deprecated
public interface IRoomSession {
}
