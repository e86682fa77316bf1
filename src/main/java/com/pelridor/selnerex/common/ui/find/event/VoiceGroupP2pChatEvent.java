package com.pelridor.selnerex.common.ui.find.event;

/**
 * Asks the post list to open a private chat with the poster.
 */
public class VoiceGroupP2pChatEvent {

    private final long userId;

    public VoiceGroupP2pChatEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
