/*
 * Talk item of type 1013 that carries mSecond, uid, nick and avatar values in addition to the base
 * message and id. These extra values are filled in and read back through plain setters and
 * getters.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

public class RoomAdminMessage extends CommonMessage {

    /**
     * Stored and returned exactly as given; no range is checked.
     */
    private int mSecond;
    private long uid;
    private String nick;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private String avatar;

    public RoomAdminMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    /**
     * The local id is the creation time plus adder, e.g. timestamp 5000 with adder 3 gives "5003".
     */
    public RoomAdminMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 1013;
    }

    public int getSecond() {
        return mSecond;
    }

    public void setSecond(int mSecond) {
        this.mSecond = mSecond;
    }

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

    @NonNull
    @Override
    public String toString() {
        // Lists the local id and the extra fields but not the wrapped chat-room message.
        return "RoomAdminMessage{" +
                "mLocalId='" + mLocalId + '\'' +
                ", mSecond=" + mSecond +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
