/*
 * Pairs a NIM chat room member with a headwear URL and three role flags for one row of the room's
 * online list. The flags are independent public fields, so one member can be owner, admin and on a
 * mic at the same time.
 */
package com.pelridor.xchat_core.room.bean;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * 房间在线用户列表的一项：聊天室成员及其在房间中的身份
 */
public class OnlineChatMember {

    public ChatRoomMember chatRoomMember;
    /** 是否在麦上 */
    public boolean isOnMic;
    /** 是否管理员 */
    public boolean isAdmin;
    /** 是否房主 */
    public boolean isRoomOwer;
    /** 头饰地址 */
    private String headWear;

    public String getHeadWear() {
        return headWear;
    }

    public void setHeadWear(String headWear) {
        this.headWear = headWear;
    }

    /**
     * Prints only the member's account, or null when there is no member, and leaves headWear out.
     */
    @Override
    public String toString() {
        return "OnlineChatMember{" +
                "account=" + (chatRoomMember == null ? null : chatRoomMember.getAccount()) +
                ", isOnMic=" + isOnMic +
                ", isAdmin=" + isAdmin +
                ", isRoomOwer=" + isRoomOwer +
                '}';
    }
}
