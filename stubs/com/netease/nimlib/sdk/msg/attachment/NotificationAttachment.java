package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NetEase NIM SDK's NotificationAttachment: the payload of an IM notice. */
public abstract class NotificationAttachment implements MsgAttachment {
}
