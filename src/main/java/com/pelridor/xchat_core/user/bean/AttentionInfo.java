/*
 * Serializable description of one user: identity, nickname, avatar, fan count, gender, age,
 * several levels, the room the user is in and medal data. Some fields are public and can be
 * assigned directly, bypassing the setters, while the rest are private behind getters and setters.
 * None of the accessors validate or copy their values. The badge accessors derive their result
 * from the attached medal object and fall back when it is absent. toString concatenates every
 * field for logging.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.xchat_core.medal.MedalDto;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttentionInfo implements Serializable {

    /**
     * These public fields may be read or assigned directly as well as through the matching getter
     * and setter; both paths touch the same field, so neither holds a separate copy.
     */
    public String nick;
    public long fansNum;
    public long uid;
    public String selnerexNo;

    public String avatar;

    public boolean valid;
    private int operatorStatus;
    private int type;
    private int gender;
    private String title;
    /**
     * The room the user is in; nothing here supplies a default, so it stays null until
     * setUserInRoom is called.
     */
    private RoomInfo userInRoom;
    /**
     * getUidList and setUidList pass the list reference through rather than copying it, so changes
     * a caller makes to the list show up here.
     */
    public List<Long> uidList;
    private int userLevel;
    private int vipLevel;
    private int wealthLevel;
    private int charismaLevel;
    private int age;
    private int experLevel;
    /**
     * Optional medal data; when it is null, the badge getters return null or an empty list instead
     * of throwing.
     */
    public MedalDto medalDto;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the medal's badgeId field, or null when no medal is attached.
     */
    @Nullable
    public String getBadgeId() {
        return medalDto == null ? null : medalDto.badgeId;
    }

    /**
     * Without a medal, a new empty ArrayList is created on each call, so adding to it changes
     * nothing stored here; otherwise the result is whatever the medal's getBadgeIds returns.
     */
    @NonNull
    public List<String> getBadgeIds() {
        return medalDto == null ? new ArrayList<>() : medalDto.getBadgeIds();
    }

    public int getCharismaLevel() {
        return charismaLevel;
    }

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public long getFansNum() {
        return fansNum;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public List<Long> getUidList() {
        return uidList;
    }

    public RoomInfo getUserInRoom() {
        return userInRoom;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUidList(List<Long> uidList) {
        this.uidList = uidList;
    }

    public void setUserInRoom(RoomInfo userInRoom) {
        this.userInRoom = userInRoom;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested objects such as userInRoom and medalDto print through their own toString, and a
        // null reference prints as null; string fields are wrapped in single quotes, so a nickname
        // of abc appears as nick='abc'.
        return "AttentionInfo{" +
                "nick='" + nick + '\'' +
                ", fansNum=" + fansNum +
                ", uid=" + uid +
                ", selnerexNo='" + selnerexNo + '\'' +
                ", avatar='" + avatar + '\'' +
                ", valid=" + valid +
                ", operatorStatus=" + operatorStatus +
                ", type=" + type +
                ", gender=" + gender +
                ", title='" + title + '\'' +
                ", userInRoom=" + userInRoom +
                ", uidList=" + uidList +
                ", userLevel=" + userLevel +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", age=" + age +
                ", experLevel=" + experLevel +
                ", medalDto=" + medalDto +
                '}';
    }
}
