/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.room.audio.widget;

@Deprecated
public class MusicPlayerView {
}
