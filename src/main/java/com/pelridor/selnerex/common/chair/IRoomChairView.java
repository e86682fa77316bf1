/*
 * Declares an empty deprecated interface with no methods.
 */
package com.pelridor.selnerex.common.chair;

@Deprecated
public interface IRoomChairView {
}
