/*
 * Holds a master record's identity and income figures, all as Strings, read and written through
 * paired accessors. updateMasterInfo copies every field from another instance in one call.
 */
package com.pelridor.xchat_core.agency.bean;

public class HostMasterInfo {

    private String anchorNum;
    private String laborId;
    private String laborNo;
    private String monthIncome;
    private String name;
    private String yesterdayIncome;

    public String getAnchorNum() {
        return anchorNum;
    }

    public String getLaborId() {
        return laborId;
    }

    public String getLaborNo() {
        return laborNo;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getName() {
        return name;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setAnchorNum(String anchorNum) {
        this.anchorNum = anchorNum;
    }

    public void setLaborId(String laborId) {
        this.laborId = laborId;
    }

    public void setLaborNo(String laborNo) {
        this.laborNo = laborNo;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    /**
     * Overwrites all six fields with the argument's values, nulls included, so a source with unset
     * fields clears those fields here. A null argument throws NullPointerException at the first
     * field read. Passing this object itself leaves every field unchanged.
     */
    public void updateMasterInfo(HostMasterInfo masterInfo) {
        this.laborId = masterInfo.laborId;
        this.laborNo = masterInfo.laborNo;
        this.name = masterInfo.name;
        this.anchorNum = masterInfo.anchorNum;
        this.yesterdayIncome = masterInfo.yesterdayIncome;
        this.monthIncome = masterInfo.monthIncome;
    }
}
