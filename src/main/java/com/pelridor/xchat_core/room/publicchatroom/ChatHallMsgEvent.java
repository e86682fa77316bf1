/*
 * Event objects for the public hall chat that the manager posts through EventHelper. One signals
 * that the message subscriber needs setting up, one carries new hall messages as either a single
 * message or a list, and one reports a failed send.
 */
package com.pelridor.xchat_core.room.publicchatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 *消息事件
 *
 */
public class ChatHallMsgEvent {

    /**
     * 需要初始化消息订阅器
     */
    public static class OnMsgDisposableNeedInit {
        public OnMsgDisposableNeedInit() {
        }
    }

    /**
     * 收到一条或多条新消息
     */
    public static class OnReceiveNewMsg {
        /**
         * Only one of these two fields is filled at construction, chosen by the constructor used,
         * and the other stays null. setChatRoomMessage can fill the single field later.
         */
        private ChatRoomMessage chatRoomMessage;
        private List<ChatRoomMessage> chatRoomMessages;

        public OnReceiveNewMsg(ChatRoomMessage chatRoomMessage) {
            this.chatRoomMessage = chatRoomMessage;
        }

        public OnReceiveNewMsg(List<ChatRoomMessage> chatRoomMessages) {
            this.chatRoomMessages = chatRoomMessages;
        }

        public ChatRoomMessage getChatRoomMessage() {
            return chatRoomMessage;
        }

        public List<ChatRoomMessage> getChatRoomMessages() {
            return chatRoomMessages;
        }

        public void setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
            this.chatRoomMessage = chatRoomMessage;
        }

        /**
         * Prints only the single message, so an event built from a list shows
         * chatRoomMessage=null.
         */
        @Override
        public String toString() {
            return "OnReceiveNewMsg{" +
                    "chatRoomMessage=" + chatRoomMessage +
                    '}';
        }
    }

    /**
     * 发送消息失败
     */
    public static class OnSendMsgFailure {
        public OnSendMsgFailure() {
        }
    }
}
