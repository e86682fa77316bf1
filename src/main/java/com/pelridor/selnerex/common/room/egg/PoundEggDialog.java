/*
 * Empty deprecated placeholder class with no members or behavior.
 */
package com.pelridor.selnerex.common.room.egg;

@Deprecated
public class PoundEggDialog {
}
