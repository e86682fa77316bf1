package com.pelridor.xchat_framework.friend;

/**
 * Posted when the black-list state between the current user and another account has been read.
 */
public class CheckBlackEvent {
    private final String account;
    private final BlackBean blackBean;

    public CheckBlackEvent(String account, BlackBean blackBean) {
        this.account = account;
        this.blackBean = blackBean;
    }

    public String getAccount() {
        return account;
    }

    /** The same as {@link #getAccount()}. */
    public String getUid() {
        return account;
    }

    public BlackBean getBlackBean() {
        return blackBean;
    }

    /** The same as {@link #getBlackBean()}. */
    public BlackBean getBlackStatus() {
        return blackBean;
    }
}
