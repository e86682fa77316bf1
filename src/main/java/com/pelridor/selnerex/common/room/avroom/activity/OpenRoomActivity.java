/*
 * An empty class with no fields, methods or superclass beyond Object.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

public class OpenRoomActivity {

}
