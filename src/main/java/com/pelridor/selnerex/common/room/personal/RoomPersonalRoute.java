package com.pelridor.selnerex.common.room.personal;

/**
 * 本类已废弃
 *
 */
@Deprecated
public class RoomPersonalRoute {
}
