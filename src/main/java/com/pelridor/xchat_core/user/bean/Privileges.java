/*
 * One noble privilege, holding its id and icon address; it is Serializable so it can travel inside
 * a Nobles privilege list.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Privileges implements Serializable {

    /**
     * 贵族特权ID
     */
    private String noblePrivilegeId;

    /**
     * 特权对应的图片地址
     */
    private String icon;

    public String getIcon() {
        return icon;
    }

    public String getNoblePrivilegeId() {
        return noblePrivilegeId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNoblePrivilegeId(String noblePrivilegeId) {
        this.noblePrivilegeId = noblePrivilegeId;
    }

    @NonNull
    @Override
    public String toString() {
        // Both values are wrapped in quotes, so a null field prints as 'null'.
        return "Privileges{" +
                "noblePrivilegeId='" + noblePrivilegeId + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
