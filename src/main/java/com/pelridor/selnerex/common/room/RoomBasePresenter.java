/*
 * Declares a deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.room;

@Deprecated
public class RoomBasePresenter {
}
