// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.LocalObservers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK's ChatRoomServiceObserver: observers of chat room messages
 * and kick-outs, each hearing the rooms of the account it belongs to (see LocalObservers).
 */
public class ChatRoomServiceObserver {

    final LocalObservers<List<ChatRoomMessage>> receive = new LocalObservers<>();
    final LocalObservers<ChatRoomKickOutEvent> kickOut = new LocalObservers<>();

    ChatRoomServiceObserver() {
    }

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        receive.register(observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOut.register(observer, register);
    }
}
