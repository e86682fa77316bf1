/*
 * Holds version data as twelve plain fields: the os, three version strings, an int status, a
 * description string and two description lists, a download address, a wait value, a message and a
 * boolean flag. Every member is a plain accessor with no validation or parsing, so version strings
 * are never compared here and nulls pass through unchanged; toString gathers all twelve fields
 * into one string.
 */
package com.pelridor.xchat_core.auth;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field list alters the derived one and breaks
 * reading of previously serialized instances.
 */
public class VersionInfo implements Serializable {

    // 下载地址
    private String downloadUrl;

    private boolean googleStatus;

    // 踢人等待时间
    private String kickWaiting;

    private String message;

    // 线上最新版本
    private String newestVersion;

    private String os;

    /**
     * Defaults to 0 when never set; no status values are interpreted here.
     */
    private int status;

    /**
     * updateVersion, newestVersion and version are three independent strings; nothing here orders
     * or compares them.
     */
    private String updateVersion;

    private List<String> updateVersionDescArs;

    /**
     * The two description lists are stored separately; nothing keeps them the same length or in
     * step.
     */
    private List<String> updateVersionDescs;

    private String version;

    private String versionDesc;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returned as text; a caller treating it as a wait time must parse it and cope with null or
     * non-numeric values.
     */
    public String getKickWaiting() {
        return kickWaiting;
    }

    public String getMessage() {
        return message;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getOs() {
        return os;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    /**
     * Returns the stored list reference, not a copy, so edits through it reach this object.
     */
    public List<String> getUpdateVersionDescArs() {
        return updateVersionDescArs;
    }

    public List<String> getUpdateVersionDescs() {
        return updateVersionDescs;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public boolean isGoogleStatus() {
        return googleStatus;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGoogleStatus(boolean googleStatus) {
        this.googleStatus = googleStatus;
    }

    public void setKickWaiting(String kickWaiting) {
        this.kickWaiting = kickWaiting;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setUpdateVersionDescArs(List<String> updateVersionDescArs) {
        this.updateVersionDescArs = updateVersionDescArs;
    }

    public void setUpdateVersionDescs(List<String> updateVersionDescs) {
        this.updateVersionDescs = updateVersionDescs;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    @NonNull
    @Override
    public String toString() {
        // Fields print in a different order from their declarations; lists render through their
        // own toString and a null list shows as null.
        return "VersionInfo{" +
                "os='" + os + '\'' +
                ", version='" + version + '\'' +
                ", status=" + status +
                ", versionDesc='" + versionDesc + '\'' +
                ", updateVersion='" + updateVersion + '\'' +
                ", updateVersionDescs=" + updateVersionDescs +
                ", updateVersionDescArs=" + updateVersionDescArs +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", kickWaiting='" + kickWaiting + '\'' +
                ", newestVersion='" + newestVersion + '\'' +
                ", message='" + message + '\'' +
                ", googleStatus=" + googleStatus +
                '}';
    }
}
