package com.pelridor.xchat_framework.friend;

/**
 * Posted when an account has been added to (black true) or removed from (black false) the current
 * user's black list. An ignored request changed nothing.
 */
public class AddBlackEvent {
    private final String account;
    private final boolean black;
    private final boolean ignored;

    public AddBlackEvent(String account, boolean black, boolean ignored) {
        this.account = account;
        this.black = black;
        this.ignored = ignored;
    }

    public String getAccount() {
        return account;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
