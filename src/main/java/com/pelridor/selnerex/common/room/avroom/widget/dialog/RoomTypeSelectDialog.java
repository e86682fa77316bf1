/*
 * Empty deprecated class that declares no fields or methods at all.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

@Deprecated
public class RoomTypeSelectDialog {
}
