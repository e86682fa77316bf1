package com.pelridor.selnerex.common.ui.find.event;

/**
 * Asks the chat hall to scroll its messages to the newest one.
 */
public class ChatHallScrollToBottomEvent {
}
