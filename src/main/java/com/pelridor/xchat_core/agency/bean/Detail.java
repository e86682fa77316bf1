package com.pelridor.xchat_core.agency.bean;

import java.io.Serializable;

/**
 * One day of a host's data: the date, the time spent on mic and the income.
 */
public class Detail implements Serializable {

    private String date;
    private String duration;
    private String income;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
