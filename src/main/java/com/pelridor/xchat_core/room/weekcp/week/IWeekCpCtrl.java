/*
 * Declares a deprecated interface with no methods, so implementers owe nothing.
 */
package com.pelridor.xchat_core.room.weekcp.week;

@Deprecated
public interface IWeekCpCtrl {
}
