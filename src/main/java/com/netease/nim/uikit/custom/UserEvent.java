package com.netease.nim.uikit.custom;

/**
 * Posted from a user's card when the gift panel is to open for that user; cpGift asks for the
 * CP gift list.
 */
public class UserEvent {

    public final long uid;
    public final boolean cpGift;

    public UserEvent(long uid) {
        this(uid, false);
    }

    public UserEvent(long uid, boolean cpGift) {
        this.uid = uid;
        this.cpGift = cpGift;
    }
}
