package com.pelridor.xchat_core.manager;

/**
 * Told when the audio engine has finished joining (logging in to) the room's channel.
 */
public interface OnLoginCompletionListener {

    void onLoginCompletion();
}
