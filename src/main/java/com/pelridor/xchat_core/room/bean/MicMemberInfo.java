/*
 * Holds one possible gift recipient for a selectable list: the user's identity, an avatar URL or a
 * local image resource used when there is none, their mic seat, whether they own the room, and
 * whether the row is selected. It implements the adapter item interface and Serializable, and its
 * setters store values without any checks.
 */
package com.pelridor.xchat_core.room.bean;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

/**
 * 送礼对象(麦上用户或指定用户)：选中状态与所在麦位
 */
public class MicMemberInfo implements IItemData, Serializable {

    private long uid;
    private String nick;
    private String avatar;
    private int avatarResId; // 无头像地址时使用的本地头像
    /**
     * The seat number is kept exactly as the caller gives it, and no range is checked.
     */
    private int micPosition;
    private boolean roomOwnner; // 是否房主
    /**
     * Starts false and changes only through setSelect; nothing here stops several members from
     * being selected at once.
     */
    private boolean select;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public boolean isRoomOwnner() {
        return roomOwnner;
    }

    public void setRoomOwnner(boolean roomOwnner) {
        this.roomOwnner = roomOwnner;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
