package com.netease.nim.uikit.session.event;

/**
 * Posted when the server reports a user's new VIP level.
 */
public class VipLevelUpdateMessage {

    private int id;
    private long uid;
    private int viplevel;

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }
}
