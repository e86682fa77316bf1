/*
 * Holds a user's status values as three ints and one boolean with plain getters and setters.
 * Unlike the other beans here, it is not Serializable and has no toString.
 */
package com.pelridor.xchat_core.user.bean;

public class EggStatus {
    private int uid; // 用户ID
    /**
     * likedSend and chatPermission are ints, not booleans, and read 0 until set, while drawMsgHide
     * reads false until set.
     */
    private int likedSend;
    private int chatPermission;
    private boolean drawMsgHide;

    public int getChatPermission() {
        return chatPermission;
    }

    public int getLikedSend() {
        return likedSend;
    }

    public int getUid() {
        return uid;
    }

    public boolean isDrawMsgHide() {
        return drawMsgHide;
    }

    public void setChatPermission(int chatPermission) {
        this.chatPermission = chatPermission;
    }

    public void setDrawMsgHide(boolean drawMsgHide) {
        this.drawMsgHide = drawMsgHide;
    }

    public void setLikedSend(int likedSend) {
        this.likedSend = likedSend;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
