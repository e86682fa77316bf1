package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's NotificationExtraTypeEnum: what a notification tap carries. */
public enum NotificationExtraTypeEnum {
    MESSAGE
}
