package com.pelridor.xchat_core.login;

import java.io.Serializable;

/**
 * Whether a phone number is new to the app and whether its account has a password.
 */
public class CheckPhoneBean implements Serializable {

    private boolean isNew;
    private boolean hasPsw;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getHasPsw() {
        return hasPsw;
    }

    public void setHasPsw(boolean hasPsw) {
        this.hasPsw = hasPsw;
    }
}
