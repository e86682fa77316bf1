/*
 * Declares an empty deprecated class with no members at all.
 */
package com.pelridor.selnerex.common.room.lover.chair;

@Deprecated
public class ChairItemView {
}
