package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * A kind of unique id (tab of the shop): its name and the type value sent with the list request.
 */
public class UniqueIdType implements Serializable {

    private String key;
    private int value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
