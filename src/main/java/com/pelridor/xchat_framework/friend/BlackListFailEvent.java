package com.pelridor.xchat_framework.friend;

/**
 * Posted when a page of the black list could not be loaded.
 */
public class BlackListFailEvent {
}
