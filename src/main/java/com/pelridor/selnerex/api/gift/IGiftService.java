/*
 * Deprecated interface declaring no methods, so implementing it demands nothing.
 */
package com.pelridor.selnerex.api.gift;

@Deprecated
public interface IGiftService {
}
