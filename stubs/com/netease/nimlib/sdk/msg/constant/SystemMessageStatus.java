package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's SystemMessageStatus: whether a system message was handled. */
public enum SystemMessageStatus {
    init, passed, declined, ignored
}
