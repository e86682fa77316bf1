/*
 * Describes one payment channel by its name and a status flag telling whether it is switched on,
 * and only stores and returns these two values.
 */
package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * A payment channel and whether it is switched on.
 */
public class PayChannelBean implements Serializable {

    private String name;
    private boolean status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
