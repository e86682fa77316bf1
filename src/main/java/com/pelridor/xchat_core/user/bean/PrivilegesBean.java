/*
 * One noble privilege shown in the privilege grid: an id, a display name and an icon URL, all
 * strings and null until set.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * A noble privilege as the privilege grid shows it.
 */
public class PrivilegesBean implements Serializable {

    private String id;
    private String name;
    /**
     * Stored as a plain string; nothing here checks its format.
     */
    private String iconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
