package com.pelridor.xchat_core.bean;

import java.io.Serializable;

/**
 * A seat of a room's mic queue: its position (-1 is the owner's), whether it is locked (nobody may
 * take it freely) and muted (whoever sits there is not heard), with the raw state codes.
 */
public class RoomMicInfo implements Serializable {

    private int position;
    private int micState;
    private int posState;
    private boolean micLock;
    private boolean micMute;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMicState() {
        return micState;
    }

    /** 1: the seat's microphone is closed (the server's code; the room resets it on free seats, so micMute is set apart). */
    public void setMicState(int micState) {
        this.micState = micState;
    }

    public int getPosState() {
        return posState;
    }

    /** 1: the seat is locked. */
    public void setPosState(int posState) {
        this.posState = posState;
        micLock = posState == 1;
    }

    public boolean isMicLock() {
        return micLock;
    }

    public void setMicLock(boolean micLock) {
        this.micLock = micLock;
    }

    public boolean isMicMute() {
        return micMute;
    }

    public void setMicMute(boolean micMute) {
        this.micMute = micMute;
    }
    @Override
    public String toString() {
        return "RoomMicInfo{position=" + position + ", micLock=" + micLock + ", micMute=" + micMute + "}";
    }
}
