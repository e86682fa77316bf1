/*
 * Deprecated interface that declares no members, so implementing it adds nothing.
 */
package com.pelridor.xchat_core.player;

@Deprecated
public interface IPlayerDbCore {

}
