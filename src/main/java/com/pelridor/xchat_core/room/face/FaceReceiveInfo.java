/*
 * Describes a face someone sent in the room: the sender's uid and nick, the id of the face and the
 * result picture indexes chosen for it. It is a Serializable holder whose fields are only set
 * through setters.
 */
package com.pelridor.xchat_core.room.face;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的房间表情：发送者、表情 id 与随机结果下标
 */
public class FaceReceiveInfo implements Serializable {

    private long uid;
    private String nick;
    private int faceId;
    /**
     * Null until set; setResultIndexes keeps the given list itself, not a copy.
     */
    private List<Integer> resultIndexes; // 结果图片下标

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

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public List<Integer> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(List<Integer> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }
}
