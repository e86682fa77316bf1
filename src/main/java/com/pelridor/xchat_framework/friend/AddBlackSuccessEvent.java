package com.pelridor.xchat_framework.friend;

/**
 * Posted when a request to block a user has been answered; success tells whether it took effect.
 */
public class AddBlackSuccessEvent {
    private final boolean success;

    public AddBlackSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
