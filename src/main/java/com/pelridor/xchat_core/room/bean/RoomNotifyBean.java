/*
 * Flat holder for a notice about a room. It holds the room's uid, avatar, title and number, a
 * block for a user, a block for an inviter with an invite id, and a separate uid, nick and avatar.
 * No field is derived from another and nothing is validated; unset longs read 0 and strings read
 * null. It implements neither Serializable nor Parcelable, so it cannot be put into a Bundle as
 * either; toString exists for logging.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;

public class RoomNotifyBean {

    /**
     * roomUid and roomNo are separate longs; nothing here links one to the other, so each must be
     * set on its own.
     */
    private long roomUid;
    private String roomAvatar;
    private String roomTitle;
    private long roomNo;
    /**
     * Fields of the user the notice is about. hasPrettySelnerexNo is stored on its own and is never
     * computed from userSelnerexNO.
     */
    private String userAvatar;
    private String userNick;
    private long userSelnerexNO;
    private boolean hasPrettySelnerexNo;
    /**
     * roomMemberInviteId and the four invite fields are set apart from the user fields above. A
     * bean filled only with invite data keeps userSelnerexNO at 0 and userNick null.
     */
    private long roomMemberInviteId;
    private long inviteUid;
    private String inviteNick;
    private String inviteAvatar;
    private long inviteSelnerexNO;
    /**
     * A third identity, kept apart from both the user and invite blocks; getUid, getNick and
     * getAvatar never fall back to those other fields.
     */
    private long uid;
    private String nick;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getInviteAvatar() {
        return inviteAvatar;
    }

    public long getInviteSelnerexNO() {
        return inviteSelnerexNO;
    }

    public String getInviteNick() {
        return inviteNick;
    }

    public long getInviteUid() {
        return inviteUid;
    }

    public String getNick() {
        return nick;
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public long getRoomMemberInviteId() {
        return roomMemberInviteId;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserSelnerexNO() {
        return userSelnerexNO;
    }

    public String getUserNick() {
        return userNick;
    }

    /**
     * Because the getter uses the is prefix on a boolean, JavaBeans introspection names this
     * property hasPrettySelnerexNo, which matches its setter.
     */
    public boolean isHasPrettySelnerexNo() {
        return hasPrettySelnerexNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
        this.hasPrettySelnerexNo = hasPrettySelnerexNo;
    }

    public void setInviteAvatar(String inviteAvatar) {
        this.inviteAvatar = inviteAvatar;
    }

    public void setInviteSelnerexNO(long inviteSelnerexNO) {
        this.inviteSelnerexNO = inviteSelnerexNO;
    }

    public void setInviteNick(String inviteNick) {
        this.inviteNick = inviteNick;
    }

    public void setInviteUid(long inviteUid) {
        this.inviteUid = inviteUid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public void setRoomMemberInviteId(long roomMemberInviteId) {
        this.roomMemberInviteId = roomMemberInviteId;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserSelnerexNO(long userSelnerexNO) {
        this.userSelnerexNO = userSelnerexNO;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order. Strings are single-quoted, so a null
        // nick shows as nick='null' and a missing avatar does not throw.
        return "RoomNotifyBean{" +
                "roomUid=" + roomUid +
                ", roomAvatar='" + roomAvatar + '\'' +
                ", roomTitle='" + roomTitle + '\'' +
                ", roomNo=" + roomNo +
                ", userAvatar='" + userAvatar + '\'' +
                ", userNick='" + userNick + '\'' +
                ", userSelnerexNO=" + userSelnerexNO +
                ", hasPrettySelnerexNo=" + hasPrettySelnerexNo +
                ", roomMemberInviteId=" + roomMemberInviteId +
                ", inviteUid=" + inviteUid +
                ", inviteNick='" + inviteNick + '\'' +
                ", inviteAvatar='" + inviteAvatar + '\'' +
                ", inviteSelnerexNO=" + inviteSelnerexNO +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
