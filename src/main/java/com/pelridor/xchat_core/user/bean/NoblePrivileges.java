/*
 * Describes one privilege entry (id, icon, name and the minimum level it needs) as a Serializable
 * bean with getters, setters and a logging toString. Nothing is checked or computed, and it has no
 * serialVersionUID, so changing its fields changes the id the JVM computes.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NoblePrivileges implements Serializable {

    private String noblePrivilegeId;
    private String icon;
    /**
     * levelMin defaults to 0 when unset; any comparison against a user's level is done outside
     * this class.
     */
    private int levelMin;
    private String name;

    public String getIcon() {
        return icon;
    }

    public int getLevelMin() {
        return levelMin;
    }

    public String getName() {
        return name;
    }

    public String getNoblePrivilegeId() {
        return noblePrivilegeId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevelMin(int levelMin) {
        this.levelMin = levelMin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoblePrivilegeId(String noblePrivilegeId) {
        this.noblePrivilegeId = noblePrivilegeId;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes the string fields and prints levelMin bare, for logging only.
        return "NoblePrivileges{" +
                "noblePrivilegeId='" + noblePrivilegeId + '\'' +
                ", icon='" + icon + '\'' +
                ", levelMin=" + levelMin +
                ", name='" + name + '\'' +
                '}';
    }
}
