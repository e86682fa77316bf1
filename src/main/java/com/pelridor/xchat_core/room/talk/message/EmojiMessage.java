/*
 * Talk item of type 1002 that declares its own local id and message fields, which hide the
 * inherited ones, so its getters and toString read only these copies.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class EmojiMessage extends CommonMessage {

    private String mLocalId;
    private ChatRoomMessage mChatRoomMessage;

    public EmojiMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    /**
     * The base constructor runs first and stores the plain timestamp through the overridden
     * setter; this constructor then replaces it with the timestamp plus adder, e.g. 1000 + 2 gives
     * "1002".
     */
    public EmojiMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public ChatRoomMessage getChatRoomMessage() {
        return mChatRoomMessage;
    }

    @Override
    public int getRoomTalkType() {
        return 1002;
    }

    @Override
    public void setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        // Writing the parent field as well keeps checkSensitiveWord, which reads the parent copy,
        // working on the same message as this class's getter.
        super.setChatRoomMessage(chatRoomMessage);
        mChatRoomMessage = chatRoomMessage;
    }

    @Override
    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    @NonNull
    @Override
    public String toString() {
        return "EmojiMessage{" +
                "mLocalId='" + mLocalId + '\'' +
                ", mChatRoomMessage=" + mChatRoomMessage +
                '}';
    }
}
