/*
 * A deprecated, empty class with no fields or methods.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

@Deprecated
public class RoomBlackListActivity {
}
