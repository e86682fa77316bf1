/*
 * Describes one user row in a ranking list, with identity, profile, level and decoration fields
 * plus a medal holder and a display itemType. Its annotations let Gson and fastjson fill it from
 * JSON. It implements Serializable rather than Parcelable, so it is passed by Java serialization,
 * not in a Parcel. The getters and setters only read and write the fields, apart from getMedalDto,
 * which never returns null.
 */
package com.pelridor.xchat_core.home.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.medal.MedalDto;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

public class RankVo implements IItemData, Serializable {
    private String uid;
    private String selnerexNo;
    private String avatar;
    private String nick;
    private int gender;
    private int age;
    /**
     * Both libraries accept the value under either key, totalNum or rankValue, when reading JSON.
     * The score is kept as a String, so any numeric use needs parsing first.
     */
    @SerializedName(value = "totalNum", alternate = "rankValue")
    @JSONField(name = "totalNum", alternateNames = "rankValue")
    private String totalNum;
    private int experLevel;
    private int charmLevel;
    private String distance;
    private String headwearUrl;
    private String headwearSvgaUrl;
    private int vipLevel;
    private int wealthLevel;
    private int charismaLevel;
    /**
     * May be null after JSON or serialization input that lacks it; read it through getMedalDto to
     * get a non-null object.
     */
    private MedalDto medalDto;
    private int userLevel;
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getHeadwearSvgaUrl() {
        return headwearSvgaUrl;
    }

    public void setHeadwearSvgaUrl(String headwearSvgaUrl) {
        this.headwearSvgaUrl = headwearSvgaUrl;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getCharismaLevel() {
        return charismaLevel;
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    /**
     * When no medal is set, this returns a new empty MedalDto on every call without storing it, so
     * changes made to that returned object are lost. A null check on the result cannot tell
     * whether a medal exists.
     */
    public MedalDto getMedalDto() {
        return medalDto == null ? new MedalDto() : medalDto;
    }

    public void setMedalDto(MedalDto medalDto) {
        this.medalDto = medalDto;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Starts at 1 for every instance; it is the only field here with a non-default initial value,
     * and setItemType is the only method in this class that changes it.
     */
    private int itemType = 1;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints itemType and the raw medalDto field, so a missing medal shows as null even though
        // getMedalDto never returns null.
        return "RankVo{" +
                "uid='" + uid + '\'' +
                ", selnerexNo='" + selnerexNo + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", totalNum='" + totalNum + '\'' +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                ", distance='" + distance + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", medalDto=" + medalDto +
                ", userLevel=" + userLevel +
                ", itemType=" + itemType +
                '}';
    }
}
