/*
 * Event with no fields, posted after the music screen closes.
 */
package com.pelridor.selnerex.common.room.audio.activity;

public class MusicListMaybeChangeEvent {

    public MusicListMaybeChangeEvent() {
    }
}
