/*
 * Carries the result of a chat-mode lookup. EMPTY is a shared instance that has no mode, and its
 * getter always returns null.
 */
package com.netease.nim.uikit.session.event;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.bean.ChatMode;

public class ChatModeResultEvent {

    /**
     * Only this class can build an instance with no mode, because the no-argument constructor is
     * private.
     */
    public static final ChatModeResultEvent EMPTY = new ChatModeResultEvent() {

        @Nullable
        @Override
        public ChatMode getChatMode() {
            return null;
        }
    };

    private ChatMode chatMode;

    @Nullable
    public ChatMode getChatMode() {
        return chatMode;
    }

    private ChatModeResultEvent() {
    }

    public ChatModeResultEvent(ChatMode chatMode) {
        this.chatMode = chatMode;
    }
}
