/*
 * Holds three String fields that are read and written through plain accessors with no checks.
 * laborId and laborNo are Strings here but ints in AgencyApplicationInfo.
 */
package com.pelridor.xchat_core.agency.bean;

public class AgencyInfo {

    private String laborId;
    private String laborNo;
    private String name;

    public String getLaborId() {
        return laborId;
    }

    public String getLaborNo() {
        return laborNo;
    }

    public String getName() {
        return name;
    }

    public void setLaborId(String laborId) {
        this.laborId = laborId;
    }

    public void setLaborNo(String laborNo) {
        this.laborNo = laborNo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
