/*
 * Declares an empty class marked deprecated, with no fields or methods.
 */
package com.pelridor.selnerex.common.room.dialog;

@Deprecated
public class RoomFunctionDialog {}
