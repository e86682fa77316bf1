/*
 * Bundles a number of seconds, a room role code and a chat room message so they travel together,
 * and prints them for logs.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.io.Serializable;

public class RoomCharmBean implements Serializable {
    private int second;
    private int roomRole;
    private ChatRoomMessage chatRoomMessage;

    /**
     * Stores all three values as given, with no check for a null message or a negative number of
     * seconds.
     */
    public RoomCharmBean(int second,int roomRole,ChatRoomMessage chatRoomMessage) {
        this.second = second;
        this.roomRole = roomRole;
        this.chatRoomMessage = chatRoomMessage;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public int getSecond() {
        return second;
    }

    public void setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * Appends the message through its own toString, so this part of the output depends on the
     * ChatRoomMessage implementation.
     */
    @NonNull
    @Override
    public String toString() {
        return "RoomCharmBean{" +
                "second=" + second +
                ", roomRole=" + roomRole +
                ", chatRoomMessage=" + chatRoomMessage +
                '}';
    }
}
