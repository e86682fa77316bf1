/*
 * Holds a host's daily figures as plain fields behind paired getters and setters: day income,
 * remaining diamonds, month consumption, and online time and days. Nothing is computed or checked,
 * so each getter returns exactly what the last setter stored.
 */
package com.pelridor.xchat_core.agency.bean;

/**
 * Every counter is an int, bounded by Integer.MAX_VALUE and 0 when unset. selnerexNo is a String here
 * but an int in HostSearchInfo.
 */
public class HostData {

    private int dayIncome;
    private int diamondsLeft;
    private String selnerexNo;
    private int monthConsume;
    /**
     * Stored separately from onlineDay. No unit is fixed in this class, and nothing converts one
     * value into the other.
     */
    private int onlineTime;
    private int onlineDay;

    public int getDayIncome() {
        return dayIncome;
    }

    public int getDiamondsLeft() {
        return diamondsLeft;
    }

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public int getMonthConsume() {
        return monthConsume;
    }

    public int getOnlineDay() {
        return onlineDay;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setDayIncome(int dayIncome) {
        this.dayIncome = dayIncome;
    }

    public void setDiamondsLeft(int diamondsLeft) {
        this.diamondsLeft = diamondsLeft;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setMonthConsume(int monthConsume) {
        this.monthConsume = monthConsume;
    }

    public void setOnlineDay(int onlineDay) {
        this.onlineDay = onlineDay;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }
}
