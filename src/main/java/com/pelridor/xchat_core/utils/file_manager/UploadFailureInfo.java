/*
 * Carries a failed upload's error message and local path, filled by the two-argument constructor;
 * the empty constructor leaves both null, and toString prints both public fields.
 */
package com.pelridor.xchat_core.utils.file_manager;

public class UploadFailureInfo {

    public String errorStr;

    public String localUrl;

    public UploadFailureInfo() {

    }

    @Override
    public String toString() {
        return "UploadFailureInfo{" +
                "errorStr='" + errorStr + '\'' +
                ", localUrl='" + localUrl + '\'' +
                '}';
    }

    public UploadFailureInfo(String errorStr, String localUrl) {
        this.errorStr = errorStr;
        this.localUrl = localUrl;
    }
}
