package com.pelridor.xchat_core.auth;

import java.io.Serializable;

/**
 * The account a third-party (Huawei) sign-in returned: its id, name and photo.
 */
public class AccountResult implements Serializable {

    private String id;
    private String name;
    private String photoUrl;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
