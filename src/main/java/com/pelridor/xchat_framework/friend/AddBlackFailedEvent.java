package com.pelridor.xchat_framework.friend;

/**
 * Posted when a request to block a user could not be made.
 */
public class AddBlackFailedEvent {
}
