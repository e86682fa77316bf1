/*
 * Deprecated class with an empty body; it has no members of its own.
 */
package com.pelridor.selnerex.common.room.chair;

@Deprecated //废弃类
public class RoomChairView {
}
