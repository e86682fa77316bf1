package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase NIM SDK's MsgTypeEnum: the kind of content a message carries. */
public enum MsgTypeEnum {
    text, image, audio, video, location, file, avchat, notification, tip, robot, custom
}
