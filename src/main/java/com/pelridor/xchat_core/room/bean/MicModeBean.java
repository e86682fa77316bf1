/*
 * Carries a single mode id number through its getter and setter.
 */
package com.pelridor.xchat_core.room.bean;

public class MicModeBean {
    private int modeId;

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

}
