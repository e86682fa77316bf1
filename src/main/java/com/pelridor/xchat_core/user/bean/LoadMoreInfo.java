/*
 * Pairs two int ids with a 0/1 status flag, filled by the constructor and changeable through
 * setters.
 */
package com.pelridor.xchat_core.user.bean;

public class LoadMoreInfo {
    private int nameId;
    private int picId;
    private int status;

    /**
     * The arguments come in picId, nameId order, the reverse of the field order. The boolean
     * becomes 1 or 0, so new LoadMoreInfo(a, b, true) gives picId=a, nameId=b, status=1. setStatus
     * afterwards accepts any int.
     */
    public LoadMoreInfo(int picId, int nameId, boolean status) {
        this.nameId = nameId;
        this.picId = picId;
        this.status = status ? 1 : 0;
    }

    public int getNameId() {
        return nameId;
    }

    public int getPicId() {
        return picId;
    }

    public int getStatus() {
        return status;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
