/*
 * Carries a room's level data: current and next experience kept as strings, two level titles and
 * an int level. It can travel through an Android Parcel, via CREATOR and writeToParcel, or through
 * Java serialization. It compares by value across all five fields, so equal levels also hash
 * alike. Setters and the public no-arg constructor let parsers fill it one field at a time.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class RoomLevel implements Parcelable, Serializable {

    private String exp;

    private String nextExp;

    private String currentLevelTitle;

    private String nextLevelTitle;
    //等级
    private int level;

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then the int. Adding or
     * reordering a field means changing both methods, or values land in the wrong fields.
     */
    protected RoomLevel(Parcel in) {
        exp = in.readString();
        nextExp = in.readString();
        currentLevelTitle = in.readString();
        nextLevelTitle = in.readString();
        level = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. createFromParcel always
     * delegates to the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<RoomLevel> CREATOR = new Creator<RoomLevel>() {
        @Override
        public RoomLevel createFromParcel(Parcel in) {
            return new RoomLevel(in);
        }

        @Override
        public RoomLevel[] newArray(int size) {
            return new RoomLevel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomLevel roomLevel = (RoomLevel) o;
        // All five fields take part, and Objects.equals lets two null strings match. hashCode
        // hashes the same five fields, which keeps the equals/hashCode contract for hash-based
        // collections.
        return level == roomLevel.level &&
                Objects.equals(exp, roomLevel.exp) &&
                Objects.equals(nextExp, roomLevel.nextExp) &&
                Objects.equals(currentLevelTitle, roomLevel.currentLevelTitle) &&
                Objects.equals(nextLevelTitle, roomLevel.nextLevelTitle);
    }

    public String getCurrentLevelTitle() {
        return currentLevelTitle;
    }

    public String getExp() {
        return exp;
    }

    public int getLevel() {
        return level;
    }

    public String getNextExp() {
        return nextExp;
    }

    public String getNextLevelTitle() {
        return nextLevelTitle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(exp, nextExp, currentLevelTitle, nextLevelTitle, level);
    }

    public void setCurrentLevelTitle(String currentLevelTitle) {
        this.currentLevelTitle = currentLevelTitle;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }

    public void setNextLevelTitle(String nextLevelTitle) {
        this.nextLevelTitle = nextLevelTitle;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomLevel{" +
                "exp='" + exp + '\'' +
                ", nextExp='" + nextExp + '\'' +
                ", currentLevelTitle='" + currentLevelTitle + '\'' +
                ", nextLevelTitle='" + nextLevelTitle + '\'' +
                ", level=" + level +
                '}';
    }

    /**
     * Returning zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exp);
        dest.writeString(nextExp);
        dest.writeString(currentLevelTitle);
        dest.writeString(nextLevelTitle);
        dest.writeInt(level);
    }

    public RoomLevel() {
    }
}
