/*
 * Deprecated empty class with no fields or methods.
 */
package com.pelridor.selnerex.common.room.face.adapter;

@Deprecated
public class FaceGVAdapter{
}
