/*
 * Marked deprecated; the class declares no fields, constructors or methods.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

@Deprecated
public class BottomSetAudioDialog {
}
