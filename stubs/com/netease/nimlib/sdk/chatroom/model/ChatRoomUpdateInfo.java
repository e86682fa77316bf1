// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's ChatRoomUpdateInfo: the chat room's own fields to change
 * (name, announcement, ...). The local chat rooms keep none of them, so it carries nothing.
 */
public class ChatRoomUpdateInfo implements Serializable {
}
