package com.netease.nimlib.sdk.chatroom.constant;

/** Stand-in for the NetEase NIM SDK's MemberType: a member's role in a chat room. */
public enum MemberType {
    GUEST(0), NORMAL(1), ADMIN(2);

    private final int value;

    MemberType(int value) {
        this.value = value;
    }

    /** The role as a number, for reports. */
    public int getValue() {
        return value;
    }
}
