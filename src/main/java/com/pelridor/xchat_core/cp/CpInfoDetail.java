/*
 * Extends the pair data with five int stats (days, level, points, needed points, act points), each
 * behind plain accessors and with no derived values or checks between them.
 */
package com.pelridor.xchat_core.cp;

import androidx.annotation.NonNull;

public class CpInfoDetail extends BaseCpInfo {
    /**
     * All five default to 0 until set or parsed, so a 0 may mean either an absent value or a real
     * zero.
     */
    private int cpDay;
    private int cpLevel;
    private int points;
    private int needPoints;
    private int actPoints;

    public int getActPoints() {
        return actPoints;
    }

    public int getCpDay() {
        return cpDay;
    }

    public int getCpLevel() {
        return cpLevel;
    }

    public int getNeedPoints() {
        return needPoints;
    }

    public int getPoints() {
        return points;
    }

    public void setActPoints(int actPoints) {
        this.actPoints = actPoints;
    }

    public void setCpDay(int cpDay) {
        this.cpDay = cpDay;
    }

    public void setCpLevel(int cpLevel) {
        this.cpLevel = cpLevel;
    }

    public void setNeedPoints(int needPoints) {
        this.needPoints = needPoints;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the five stats; the inherited users and cpId are left out, so log lines for
        // two pairs with equal stats look the same.
        return "CpInfoDetail{" +
                "cpLevel=" + cpLevel +
                ", cpDay=" + cpDay +
                ", points=" + points +
                ", needPoints=" + needPoints +
                ", actPoints=" + actPoints +
                '}';
    }
}
