/*
 * Empty deprecated class with no fields, methods or behaviour.
 */
package com.pelridor.selnerex.common.room.avroom.adapter;

@Deprecated
public class SoundFilterAdapter {
}
