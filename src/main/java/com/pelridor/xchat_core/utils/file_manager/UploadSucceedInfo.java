package com.pelridor.xchat_core.utils.file_manager;

/**
 * A file of a batch upload that arrived: where it was on the device and where it is now.
 */
public class UploadSucceedInfo {

    public String localUrl;

    public String remoteUrl;

    public UploadSucceedInfo() {
    }

    public UploadSucceedInfo(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    @Override
    public String toString() {
        return "UploadSucceedInfo{localUrl='" + localUrl + "', remoteUrl='" + remoteUrl + "'}";
    }
}
