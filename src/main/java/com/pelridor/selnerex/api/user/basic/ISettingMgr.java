/*
 * Deprecated interface declaring no methods, so implementing it demands nothing.
 */
package com.pelridor.selnerex.api.user.basic;

@Deprecated
public interface ISettingMgr {
}
