package com.netease.nimlib.sdk.uinfo.constant;

/** Stand-in for the NetEase NIM SDK's UserInfoFieldEnum: the profile fields an update may set. */
public enum UserInfoFieldEnum {
    Name, AVATAR, BIRTHDAY, MOBILE
}
