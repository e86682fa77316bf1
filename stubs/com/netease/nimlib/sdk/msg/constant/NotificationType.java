package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's NotificationType: the chat room notices the IM sends. */
public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberKicked, ChatRoomQueueChange, ChatRoomInfoUpdated
}
