/*
 * Serializable holder of one avatar string and a list of avatar strings. Both are read and written
 * through plain getters and setters that store and return the given objects without copying.
 */
package com.pelridor.xchat_core.gift;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 周星信息
 */
public class WeekStarInfo implements Serializable {

    private String weekAvatar;
    private List<String> weekAvatars;

    public WeekStarInfo() {
    }

    public String getWeekAvatar() {
        return weekAvatar;
    }

    public void setWeekAvatar(String weekAvatar) {
        this.weekAvatar = weekAvatar;
    }

    /**
     * Returns the stored list itself, so callers that change it change this object's state.
     */
    public List<String> getWeekAvatars() {
        return weekAvatars;
    }

    public void setWeekAvatars(List<String> weekAvatars) {
        this.weekAvatars = weekAvatars;
    }

    @NonNull
    @Override
    public String toString() {
        // The list prints through its own toString, and a null list prints as null.
        return "WeekStarInfo{" +
                "weekAvatar='" + weekAvatar + '\'' +
                ", weekAvatars=" + weekAvatars +
                '}';
    }
}
