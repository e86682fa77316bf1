/*
 * Declares an empty deprecated class that holds no state or behavior.
 */
package com.pelridor.selnerex.common.room.lover.chair;

@Deprecated
public class RoomLoverChairPresenter {
}
