/*
 * Deprecated class with an empty body; it declares no fields or methods.
 */
package com.pelridor.selnerex.common.room.chair;

@Deprecated //废弃类
public class RoomChairPresenter {
}
