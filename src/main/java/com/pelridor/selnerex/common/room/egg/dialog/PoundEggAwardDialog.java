/*
 * Empty deprecated placeholder class with no members or behavior.
 */
package com.pelridor.selnerex.common.room.egg.dialog;

@Deprecated
public class PoundEggAwardDialog {
}
