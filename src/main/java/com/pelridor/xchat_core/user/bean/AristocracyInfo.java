/*
 * Serializable holder for a user's noble standing: the list of nobles, the list of noble
 * privileges, the user's noble level and prestige, and a presence flag. Fields are private and are
 * read and written only through plain getters and setters that accept any value, null lists
 * included. toString renders the object for logging.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AristocracyInfo implements Serializable {

    private List<Nobles> nobles;
    private List<NoblePrivileges> noblePrivileges;
    private int userNobleLevel;
    private String userPrestige;

    /**
     * Kept and exposed like the other fields, but not included in the toString output below.
     */
    private boolean present;

    public List<NoblePrivileges> getNoblePrivileges() {
        return noblePrivileges;
    }

    public List<Nobles> getNobles() {
        return nobles;
    }

    public int getUserNobleLevel() {
        return userNobleLevel;
    }

    public String getUserPrestige() {
        return userPrestige;
    }

    public boolean isPresent() {
        return present;
    }

    public void setNoblePrivileges(List<NoblePrivileges> noblePrivileges) {
        this.noblePrivileges = noblePrivileges;
    }

    public void setNobles(List<Nobles> nobles) {
        this.nobles = nobles;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setUserNobleLevel(int userNobleLevel) {
        this.userNobleLevel = userNobleLevel;
    }

    public void setUserPrestige(String userPrestige) {
        this.userPrestige = userPrestige;
    }

    @NonNull
    @Override
    public String toString() {
        // A null list prints as null without calling toArray on it; otherwise Arrays.toString
        // prints the elements in list order, comma separated inside brackets, using each element's
        // own toString.
        return "AristocracyInfo{" +
                "nobles=" + (nobles == null ? null : Arrays.toString(nobles.toArray())) +
                ", noblePrivileges=" + (noblePrivileges == null ? null : Arrays.toString(noblePrivileges.toArray())) +
                ", userNobleLevel=" + userNobleLevel +
                ", userPrestige='" + userPrestige + '\'' +
                '}';
    }
}
