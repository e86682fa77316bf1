package com.pelridor.xchat_core.auth;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The account a third-party (Huawei, Facebook) sign-in returned: its id, name and photo.
 */
public class AccountResult implements Serializable {

    private String id;
    private String name;
    private String photoUrl;

    public AccountResult() {
    }

    /** From a Facebook "me" graph answer: id, name and picture.data.url (null answer: all empty). */
    public AccountResult(JSONObject object) {
        if (object == null) return;
        id = object.optString("id", null);
        name = object.optString("name", null);
        JSONObject data = object.optJSONObject("picture") == null ? null : object.optJSONObject("picture").optJSONObject("data");
        photoUrl = data == null ? null : data.optString("url", null);
    }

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
