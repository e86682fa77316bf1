package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's SessionTypeEnum: one-to-one, team or chat room session. */
public enum SessionTypeEnum {
    None, P2P, Team, ChatRoom
}
