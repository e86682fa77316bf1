package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's SystemMessageType: the kind of a system message. */
public enum SystemMessageType {
    AddFriend
}
