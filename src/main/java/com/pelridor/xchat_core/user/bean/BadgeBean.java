/*
 * Pairs a list of BadgeInfo medals with an int type. getMedals returns the stored list itself, so
 * changes made through it show in this bean, and the list is null until setMedals is called.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

public class BadgeBean implements Serializable {
    private List<BadgeInfo> medals;
    private int type;

    public List<BadgeInfo> getMedals() {
        return medals;
    }

    public int getType() {
        return type;
    }

    public void setMedals(List<BadgeInfo> medals) {
        this.medals = medals;
    }

    public void setType(int type) {
        this.type = type;
    }
}
