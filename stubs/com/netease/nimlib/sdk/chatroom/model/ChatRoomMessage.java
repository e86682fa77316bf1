// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.session.IMMessageImpl;

/** Stand-in for the NetEase NIM SDK's ChatRoomMessage: a message of a chat room. */
public class ChatRoomMessage extends IMMessageImpl {

    private ChatRoomMessageExtension chatRoomMessageExtension;
    private NIMAntiSpamOption antiSpamOption;

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType);
    }

    @Override
    protected IMMessageImpl blank(String roomId) {
        return new ChatRoomMessage(roomId, getMsgType());
    }

    @Override
    public ChatRoomMessage copyFor(String roomId, MsgAttachment attachment) {
        ChatRoomMessage copy = (ChatRoomMessage) super.copyFor(roomId, attachment);
        copy.chatRoomMessageExtension = chatRoomMessageExtension;
        return copy;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.chatRoomMessageExtension = extension;
    }

    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }

    /** The app's sub-type of a message; the local IM sets none. */
    public int getSubtype() {
        return 0;
    }
}
