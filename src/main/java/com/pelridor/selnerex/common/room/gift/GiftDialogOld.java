/*
 * Declares an empty, deprecated class that has no fields or methods.
 */
package com.pelridor.selnerex.common.room.gift;

@Deprecated
public class GiftDialogOld {
}
