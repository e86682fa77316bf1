/*
 * Mutable pair of a week label and a date string with plain getters and setters; both start null
 * and are not validated.
 */
package com.pelridor.selnerex.common.ui.me.agency.bean;

public class DateInfo {
    private String week;
    private String Date;

    public String getWeek() {
        return week;
    }

    public String getDate() {
        return Date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setDate(String date) {
        Date = date;
    }
}
