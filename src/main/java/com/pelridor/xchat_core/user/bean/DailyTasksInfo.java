/*
 * Carries one daily task's texts and experience values as plain Serializable fields with getters
 * and setters. Each text comes as a base field plus a parallel field with the Ar suffix, and
 * nothing here picks between the two, so the caller decides which to show.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class DailyTasksInfo implements Serializable {

    /**
     * The six text fields form three pairs, and setting one field of a pair leaves its partner
     * untouched, so the two can go out of step.
     */
    private String missionName;
    private String missionNameAr;
    private String missionDesc;
    private String missionDescAr;
    private String missionUnitDesc;
    private String missionUnitDescAr;
    /**
     * exp is a String while expLimit is an int that defaults to 0, so any numeric comparison
     * requires the caller to parse exp, which can fail on non-numeric text.
     */
    private String exp;
    private int expLimit;

    public String getExp() {
        return exp;
    }

    public int getExpLimit() {
        return expLimit;
    }

    public String getMissionDesc() {
        return missionDesc;
    }

    public String getMissionDescAr() {
        return missionDescAr;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getMissionNameAr() {
        return missionNameAr;
    }

    public String getMissionUnitDesc() {
        return missionUnitDesc;
    }

    public String getMissionUnitDescAr() {
        return missionUnitDescAr;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setExpLimit(int expLimit) {
        this.expLimit = expLimit;
    }

    public void setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
    }

    public void setMissionDescAr(String missionDescAr) {
        this.missionDescAr = missionDescAr;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionNameAr(String missionNameAr) {
        this.missionNameAr = missionNameAr;
    }

    public void setMissionUnitDesc(String missionUnitDesc) {
        this.missionUnitDesc = missionUnitDesc;
    }

    public void setMissionUnitDescAr(String missionUnitDescAr) {
        this.missionUnitDescAr = missionUnitDescAr;
    }

    @NonNull
    @Override
    public String toString() {
        // Every field is printed with each base text beside its Ar partner, so an unset Ar value
        // shows as 'null' next to a filled base value.
        return "DailyTasksInfo{" +
                "missionName='" + missionName + '\'' +
                ", missionNameAr='" + missionNameAr + '\'' +
                ", missionDesc='" + missionDesc + '\'' +
                ", missionDescAr='" + missionDescAr + '\'' +
                ", missionUnitDesc='" + missionUnitDesc + '\'' +
                ", missionUnitDescAr='" + missionUnitDescAr + '\'' +
                ", exp='" + exp + '\'' +
                ", expLimit=" + expLimit +
                '}';
    }
}
