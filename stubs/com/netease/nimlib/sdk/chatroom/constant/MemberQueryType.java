// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom.constant;

/**
 * Stand-in for the NetEase NIM SDK's MemberQueryType: which members a query lists - online
 * guests, online fixed members (managers and former managers), or every fixed member including
 * blocked ones, online or not.
 */
public enum MemberQueryType {
    GUEST, ONLINE_NORMAL, NORMAL
}
