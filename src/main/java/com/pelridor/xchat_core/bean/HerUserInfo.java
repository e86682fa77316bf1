/*
 * Serializable pair of user id and nickname. The constructor assigns both through the setters, so
 * a subclass that overrides a setter also changes how the object is built.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

public class HerUserInfo implements Serializable {
    private String nickname;
    private long uid;

    public HerUserInfo(long uid, String nickname) {
        this.setUid(uid);
        this.setNickname(nickname);
    }

    public String getNickname() {
        return nickname;
    }

    public long getUid() {
        return uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
