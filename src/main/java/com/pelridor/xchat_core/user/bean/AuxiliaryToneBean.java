/*
 * Holds a tone name and an int tonePro as a Serializable value with plain accessors and a readable
 * toString.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

public class AuxiliaryToneBean implements Serializable {
    private String toneName;
    private int tonePro;

    public String getToneName() {
        return toneName;
    }

    public int getTonePro() {
        return tonePro;
    }

    public void setToneName(String toneName) {
        this.toneName = toneName;
    }

    public void setTonePro(int tonePro) {
        this.tonePro = tonePro;
    }

    /**
     * For toneName "echo" and tonePro 3 this yields AuxiliaryToneBean{toneName='echo', tonePro=3},
     * and a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "AuxiliaryToneBean{"
                + "toneName='"
                + toneName
                + '\''
                + ", tonePro="
                + tonePro
                + '}';
    }
}
