/*
 * Holds the user shown in room messages and on mic positions as plain fields with paired getters
 * and setters and no other logic. It is Serializable with no declared serialVersionUID, so Java
 * computes one from the class shape, and adding, removing or renaming a field changes it and stops
 * copies written before the change from being read back.
 */
package com.pelridor.xchat_core.newim;

import java.io.Serializable;

/**
 * 房间成员(房间消息和麦位里的用户)
 */
public class IMChatRoomMember implements Serializable {

    private String account; // 用户uid
    private String nick;
    private String avatar;
    /**
     * Gender and both levels are raw ints with no range check, so 0 is both the default and the
     * value of an unset field.
     */
    private int gender;
    private int experLevel;
    private int charmLevel;
    private String car_url; // 座驾动效
    private String car_name;

    /**
     * Prints only account and nick; avatar, gender, the two levels and both car fields never
     * appear in this text.
     */
    @Override
    public String toString() {
        return "IMChatRoomMember{" +
                "account='" + account + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }
}
