/*
 * A user entry in a room's block list that extends UserInfo with an expireDate, read by fastjson
 * and Gson. toCRM turns an entry into a NetEase chat-room member.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * <p>{@link ChatRoomMember ChatRoomMember}</p>
 *
 */
public class RoomBlockUserInfo extends UserInfo {

    @JSONField(name = "expireDate")
    @SerializedName("expireDate")
    private long expireDate;

    /**
     * @param info 可为null
     * @return info为null时返回null
     */
    @Nullable
    public static ChatRoomMember toCRM(@Nullable RoomBlockUserInfo info){
        if (info == null)
            return null;
        ChatRoomMember crm = new ChatRoomMember();
        crm.setAccount(String.valueOf(info.getUid()));
        crm.setAvatar(info.getAvatar());
        crm.setNick(info.getNick());
        return crm;
    }

    @Nullable
    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    @NonNull
    @Override
    public String toString() {
        // The text is whatever the parent's toString gives, followed by the expiry.
        return super.toString()+",expireDate="+expireDate;
    }
}
