package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's MsgStatusEnum: where a message stands. */
public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
