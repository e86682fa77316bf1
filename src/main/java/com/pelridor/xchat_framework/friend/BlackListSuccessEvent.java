package com.pelridor.xchat_framework.friend;

/**
 * Posted with a page of the current user's black list.
 */
public class BlackListSuccessEvent {
    private final BlackInfo data;

    public BlackListSuccessEvent(BlackInfo data) {
        this.data = data;
    }

    public BlackInfo getData() {
        return data;
    }
}
