/*
 * Holds one face (expression) entry as a mutable id, name and address, with plain getters and
 * setters and no validation of any value.
 */
package com.pelridor.selnerex.common.room.face.item;

public class FaceItem {

    /**
     * 表情ID
     */
    private int faceId;
    /**
     * 表情名
     */
    private String faceName;
    /**
     * 表情地址
     */
    private String faceUrl;

    /**
     * Only the id is set here; the name and address stay null until their setters run.
     */
    public FaceItem(int id) {
        faceId = id;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
