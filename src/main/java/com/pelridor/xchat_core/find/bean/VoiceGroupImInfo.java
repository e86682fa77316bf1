/*
 * Plain holder with a getter and setter per field and no logic. Every field is a primitive or a
 * String, so Serializable needs nothing more from it.
 */
package com.pelridor.xchat_core.find.bean;

import java.io.Serializable;

/**
 * A notice about the user's voice group posts (a like or a comment): who, what and when.
 */
public class VoiceGroupImInfo implements Serializable {

    /**
     * The from fields all describe the user who acted. fromUid is a primitive, so it reads 0 when
     * unset.
     */
    private long fromUid;
    private String fromNick;
    private String fromAvatar;
    private String context;
    private long createDate;

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
