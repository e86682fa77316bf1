/*
 * Carries one version of the room face list: a version number, the address and MD5 of a zip
 * archive with the face pictures, and the FaceInfo entries that use those pictures. Setters store
 * values without checks, and the list is kept as given.
 */
package com.pelridor.xchat_core.room.face;

import java.util.List;

/**
 * 房间表情列表：版本、图片压缩包与表情
 */
public class FaceListInfo {

    private int version;
    private String zipUrl;
    private String zipMd5;
    private List<FaceInfo> faces;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public List<FaceInfo> getFaces() {
        return faces;
    }

    public void setFaces(List<FaceInfo> faces) {
        this.faces = faces;
    }
}
