/*
 * Deprecated placeholder class; it contains no fields, constructors or methods.
 */
package com.pelridor.selnerex.common.top.online;

@Deprecated
public class RoomOnlineUserDialog {

}
