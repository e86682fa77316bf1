/*
 * Declares an interface with no methods, so any class can implement it.
 */
package com.pelridor.xchat_core.room.weekcp;

public interface IWeekManager {
}
