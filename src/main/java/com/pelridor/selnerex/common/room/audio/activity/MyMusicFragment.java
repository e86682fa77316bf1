/*
 * Empty deprecated class that holds no fields or methods.
 */
package com.pelridor.selnerex.common.room.audio.activity;

@Deprecated
public class MyMusicFragment {
}
