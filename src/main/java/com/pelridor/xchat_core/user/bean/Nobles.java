/*
 * Holds one noble tier as a Serializable bean: its id, name, prestige, icon and the Privileges it
 * grants. Every field is stored and returned unchanged through plain accessors. Prestige is a
 * String, so any numeric comparison is up to callers.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 贵族信息
 */
public class Nobles implements Serializable {

    /**
     * 贵族的ID
     */
    private String nobleId;

    /**
     * 贵族的名字
     */
    private String name;

    /**
     * 威望值
     */
    private String prestige;

    /**
     * 贵族的头像
     */
    private String icon;

    /**
     * 贵族拥有的特权
     */
    private List<Privileges> privileges;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNobleId() {
        return nobleId;
    }

    public String getPrestige() {
        return prestige;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it are seen by
     * this object; it is null until set.
     */
    public List<Privileges> getPrivileges() {
        return privileges;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNobleId(String nobleId) {
        this.nobleId = nobleId;
    }

    public void setPrestige(String prestige) {
        this.prestige = prestige;
    }

    public void setPrivileges(List<Privileges> privileges) {
        this.privileges = privileges;
    }

    @NonNull
    @Override
    public String toString() {
        // The list is turned into an array and printed with Arrays.toString, which uses each
        // Privileges' own toString; a null list prints as null instead of throwing.
        return "Nobles{" +
                "nobleId='" + nobleId + '\'' +
                ", name='" + name + '\'' +
                ", prestige='" + prestige + '\'' +
                ", icon='" + icon + '\'' +
                ", privileges=" + (privileges == null ? null : Arrays.toString(privileges.toArray())) +
                '}';
    }
}
