package com.pelridor.selnerex.common.room.gift.dialog;

import com.ellevik.ybutils.utils.ObjUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * The one user a gift dialog is opened for (tapped on a seat, in the public screen, in the online
 * list or in a private chat): uid, avatar and nick.
 */
public class SingleUser {

    private final long uid;
    private final String avatar;
    private final String nick;

    public SingleUser(long uid, String avatar, String nick) {
        this.uid = uid;
        this.avatar = avatar;
        this.nick = nick;
    }

    /** A room member: its account is the uid. */
    public SingleUser(ChatRoomMember member) {
        this(ObjUtils.parseLong(member.getAccount()), member.getAvatar(), member.getNick());
    }

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String toString() {
        return "SingleUser{uid=" + uid + ", nick=" + nick + "}";
    }
}
