/*
 * Deprecated interface with no methods, so implementing it requires nothing.
 */
package com.pelridor.selnerex.common.room.chair.invite;

@Deprecated //废弃类
public interface IInviteView {
}
