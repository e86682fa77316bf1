/*
 * Marker interface with no methods; implementers only promise to be Serializable.
 */
package com.pelridor.selnerex.common.room.ribbon;

import java.io.Serializable;

public interface IItemData extends Serializable {
}
