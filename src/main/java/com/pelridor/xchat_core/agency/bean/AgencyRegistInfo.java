/*
 * Carries a registration record: a status, certificate details, contact fields and a list of image
 * strings. Each value is stored and returned as given through paired accessors, with no validation
 * or conversion.
 */
package com.pelridor.xchat_core.agency.bean;

import java.util.List;

public class AgencyRegistInfo {

    /**
     * No named constants are defined here, so an unset status reads as 0, which cannot be told
     * apart from a status that was actually set to 0.
     */
    private int applicationStatus;
    private String cert;
    private int certType;
    private String laborNick;
    private String uid;
    private String whatsapp;
    private List<String> certImgJsons;

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public String getCert() {
        return cert;
    }

    public List<String> getCertImgJsons() {
        return certImgJsons;
    }

    public int getCertType() {
        return certType;
    }

    public String getLaborNick() {
        return laborNick;
    }

    public String getUid() {
        return uid;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getCertImgJsons. Passing null leaves the field null, and the getter then returns
     * null.
     */
    public void setCertImgJsons(List<String> certImgJsons) {
        this.certImgJsons = certImgJsons;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public void setLaborNick(String laborNick) {
        this.laborNick = laborNick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
