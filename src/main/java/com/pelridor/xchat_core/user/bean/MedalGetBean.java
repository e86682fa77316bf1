/*
 * Deprecated holder for a level change (oldLevel to newlevel) for one uid, with the MedalGot items
 * in units. It only stores values, without checks.
 */
package com.pelridor.xchat_core.user.bean;

import java.util.List;

@Deprecated
public class MedalGetBean {

    private int newlevel;
    private int oldLevel;
    private int uid;
    /**
     * units stays null until set, and getUnits returns that reference as is, so callers must
     * handle null and share the same list.
     */
    private List<MedalGot> units;

    public int getNewlevel() {
        return newlevel;
    }

    public void setNewlevel(int newlevel) {
        this.newlevel = newlevel;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public void setOldLevel(int oldLevel) {
        this.oldLevel = oldLevel;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<MedalGot> getUnits() {
        return units;
    }

    public void setUnits(List<MedalGot> units) {
        this.units = units;
    }
}
