/*
 * Holds a single int time value with a plain getter and setter.
 */
package com.pelridor.xchat_core.bean;

public class RefreshRoomInfo {
    int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
