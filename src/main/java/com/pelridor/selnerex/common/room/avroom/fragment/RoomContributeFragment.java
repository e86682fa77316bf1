/*
 * Deprecated empty class; it declares no members and does nothing.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

@Deprecated
public class RoomContributeFragment {
}
