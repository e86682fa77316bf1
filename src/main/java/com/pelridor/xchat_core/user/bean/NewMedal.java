/*
 * Groups three level values (user, wealth, charisma) in one Serializable object, filled either by
 * the three-argument constructor or by setters after the no-arg one. It has no logic apart from a
 * logging toString. It declares no serialVersionUID, so changing its fields changes the id the JVM
 * computes.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NewMedal implements Serializable {

    /**
     * The arguments are taken in userLevel, wealthLevel, charismaLevel order, so new NewMedal(5,
     * 3, 2) sets userLevel=5, wealthLevel=3, charismaLevel=2.
     */
    public NewMedal(int userLevel, int wealthLevel, int charismaLevel) {
        this.userLevel = userLevel;
        this.wealthLevel = wealthLevel;
        this.charismaLevel = charismaLevel;
    }

    /**
     * The fields have no initializers, so declaring them after the constructor does not change
     * what it sets.
     */
    private int userLevel;
    private int wealthLevel;
    private int charismaLevel;


    public int getCharismaLevel() {
        return charismaLevel;
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    @NonNull
    @Override
    public String toString() {
        return "NewMedal{" +
                "userLevel=" + userLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                '}';
    }

    /**
     * Needed because declaring the three-argument constructor removes Java's implicit no-arg one.
     * It leaves all three levels at 0.
     */
    public NewMedal() {
    }
}
