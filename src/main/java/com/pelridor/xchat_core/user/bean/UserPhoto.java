/*
 * Pairs a photo's numeric pid with its URL and is Serializable so it can be stored or passed as a
 * whole.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

public class UserPhoto implements Serializable {
    private long pid;
    private String photoUrl;

    /**
     * Leaves pid at 0 and photoUrl null until the setters run.
     */
    public UserPhoto() {
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getPid() {
        return pid;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public UserPhoto(long pid, String photoUrl) {
        this.pid = pid;
        this.photoUrl = photoUrl;
    }
}
