/*
 * Gson-mapped invite record that holds the invite id and the inviting uid as strings. They are
 * read from the JSON keys inviteId and inviteUid and changed through plain setters.
 */
package com.pelridor.xchat_core.invite;

import com.google.gson.annotations.SerializedName;

public class BaseInvite {

    @SerializedName("inviteId")
    private String inviteId;

    @SerializedName("inviteUid")
    private String inviteUid;

    public String getInviteId() {
        return inviteId;
    }

    public String getInviteUid() {
        return inviteUid;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setInviteUid(String inviteUid) {
        this.inviteUid = inviteUid;
    }
}
