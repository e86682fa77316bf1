/*
 * Declares a deprecated interface with no methods, so implementers owe nothing.
 */
package com.pelridor.xchat_core.room.weekcp.tacit;

@Deprecated
public interface ITacitTestCtrl {
}
