/*
 * Serializable bean holding the basic identity of a user tied to a moment interaction: record id,
 * user id, nickname, avatar and creation time, with plain getters and setters. MomentCommentInfo
 * and MomentLikeInfo extend it.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 文件描述：用户基础信息
 *
 */
public class BaseCommentUser implements Serializable {
    /**
     * Record id kept as a String, separate from the numeric uid; MomentLikeInfo sets it to an
     * empty string for likes it builds from a UserInfo.
     */
    private String id;
    private long uid;
    private String nick;
    private String avatar;
    private long createTime;

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // uid is printed in single quotes like the string fields even though it is a long.
        return "BaseCommentUser{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
