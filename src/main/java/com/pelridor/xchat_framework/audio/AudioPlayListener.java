package com.pelridor.xchat_framework.audio;

/**
 * Events of an AudioPlayer, on the main thread.
 */
public interface AudioPlayListener {

    void onPrepared();

    /** About every half second while playing, with the position in milliseconds. */
    void onPlaying(long curPosition);

    /** Playback was stopped before the end. */
    void onInterrupt();

    void onError(String error);

    void onCompletion();
}
