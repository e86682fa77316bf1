/*
 * Declares an empty interface with no methods.
 */
package com.pelridor.selnerex.common.room.lover.chair;

public interface IRoomLoverChairView {
}
