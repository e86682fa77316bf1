// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom.constant;

/** Stand-in for the NetEase NIM SDK's ChatRoomQueueChangeType: an entry was put in (OFFER) or taken out (POLL). */
public enum ChatRoomQueueChangeType {
    OFFER, POLL
}
