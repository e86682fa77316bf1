/*
 * Holds a host's monthly summary figures and a list of Detail entries, all set and read through
 * plain accessors. No total is derived from the list or from the other figures. totalRevenue,
 * thisMonthIncr and lastMonthBal agree with each other only if the caller sets them that way.
 */
package com.pelridor.xchat_core.agency.bean;

import java.util.List;

public class HostDetailInfo {

    private int effectiveDay;
    private int effectiveTime;
    private int thisMonthIncr;
    private int lastMonthBal;
    private int totalRevenue;
    /**
     * The list reference is stored and returned as given, and stays null until setDetail is
     * called. Callers that iterate it must handle null.
     */
    private List<Detail> detail;
    /**
     * Read by isAccToNextMonth() and written by setAccToNextMonth, which both drop the is prefix.
     * It defaults to false.
     */
    private boolean isAccToNextMonth;

    public List<Detail> getDetail() {
        return detail;
    }

    public int getEffectiveDay() {
        return effectiveDay;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public int getLastMonthBal() {
        return lastMonthBal;
    }

    public int getThisMonthIncr() {
        return thisMonthIncr;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public boolean isAccToNextMonth() {
        return isAccToNextMonth;
    }

    public void setAccToNextMonth(boolean accToNextMonth) {
        isAccToNextMonth = accToNextMonth;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public void setEffectiveDay(int effectiveDay) {
        this.effectiveDay = effectiveDay;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setLastMonthBal(int lastMonthBal) {
        this.lastMonthBal = lastMonthBal;
    }

    public void setThisMonthIncr(int thisMonthIncr) {
        this.thisMonthIncr = thisMonthIncr;
    }

    public void setTotalRevenue(int totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

}
