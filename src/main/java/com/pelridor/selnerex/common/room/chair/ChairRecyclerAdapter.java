/*
 * Deprecated class with an empty body; it declares no members at all.
 */
package com.pelridor.selnerex.common.room.chair;

@Deprecated //废弃类
public class ChairRecyclerAdapter {
}
