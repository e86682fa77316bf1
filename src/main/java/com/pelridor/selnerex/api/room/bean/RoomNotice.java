/*
 * Deprecated class with no fields or methods, only the implicit default constructor.
 */
package com.pelridor.selnerex.api.room.bean;

@Deprecated
public class RoomNotice {
}
