/*
 * Deprecated interface with no methods, so implementers have nothing to provide.
 */
package com.pelridor.selnerex.common.room.chair;

@Deprecated //废弃类
public interface IRoomChairView {
}
