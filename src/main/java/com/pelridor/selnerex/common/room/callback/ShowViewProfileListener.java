/*
 * Single callback handed a NIM chat room member whose profile should be displayed.
 */
package com.pelridor.selnerex.common.room.callback;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * 显示聊天室成员资料的回调接口
 */
public interface ShowViewProfileListener {

    void showViewProfile(ChatRoomMember member);
}
