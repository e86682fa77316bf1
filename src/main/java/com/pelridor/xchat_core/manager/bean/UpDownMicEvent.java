/*
 * Mutable bean with four int fields and plain getters and setters for each.
 */
package com.pelridor.xchat_core.manager.bean;

/**
 * 用户上麦下麦广播
 *
 */

public class UpDownMicEvent {

    /**
     * Each field defaults to 0 until set, so an unset uid or position cannot be told apart from a
     * real 0.
     */
    private int type;
    private int optUid;
    private int micUid;
    private int position;

    public int getMicUid() {
        return micUid;
    }

    public int getOptUid() {
        return optUid;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setMicUid(int micUid) {
        this.micUid = micUid;
    }

    public void setOptUid(int optUid) {
        this.optUid = optUid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
