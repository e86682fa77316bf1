/*
 * Holds one user's display data for the ribbon queue as a plain subclass of
 * EnterRibbonView.BaseItemData: identity, avatar, headwear, car and mount assets, message text,
 * four level values, a role, a newcomer flag and a list of medals. It has no logic of its own;
 * each field has a getter and setter that read and write it directly, and toString prints every
 * field for logging. Every field starts at Java's default value (null, 0 or 0L) until a setter is
 * called, so readers must allow for nulls and zeros.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;
import com.pelridor.xchat_core.medal.Medal;

import java.util.Arrays;
import java.util.List;

/**
 * Name    : MedalRibbonData
 * Describe: 徽章消息排队数据包装
 */
public class MedalRibbonData extends EnterRibbonView.BaseItemData {
    /**
     * The uid is a long, so callers that need the text form must convert it themselves.
     */
    private long uid;//整型UID
    private String avatar;//头像
    private String nick;//昵称
    private String headwearUrl;//头饰图片
    private String headwearSvgaUrl;//头饰Svga
    private String carName;//座驾名称
    private String carPicUrl;//座驾图片
    /**
     * Stored as a String like the other asset fields; nothing here checks that it is a valid URL
     * or that any of these asset strings is non-empty.
     */
    private String iconUrl;//坐骑svga

    private String content;//内容
    private int vipLevel;//vip
    private int userLevel;//用户等级
    private int wealthLevel;//财富（土豪、贵族）
    private int charismaLevel;//魅力（女神）
    private int role;//身份
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to its values and passes
     * whatever the setter received.
     */
    private int isNewcomer;
    /**
     * The list reference given to setMedalList is kept as it is, so later changes the caller makes
     * to that list show up here and in toString.
     */
    private List<Medal> medalList;//勋章（列表）

    public String getAvatar() {
        return avatar;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarPicUrl() {
        return carPicUrl;
    }

    public int getCharismaLevel() {
        return charismaLevel;
    }

    public String getContent() {
        return content;
    }

    public String getHeadwearSvgaUrl() {
        return headwearSvgaUrl;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsNewcomer() {
        return isNewcomer;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when no list was ever set.
     */
    public List<Medal> getMedalList() {
        return medalList;
    }

    public String getNick() {
        return nick;
    }

    public int getRole() {
        return role;
    }

    public long getUid() {
        return uid;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarPicUrl(String carPicUrl) {
        this.carPicUrl = carPicUrl;
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadwearSvgaUrl(String headwearSvgaUrl) {
        this.headwearSvgaUrl = headwearSvgaUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Stores any int without checking it; 0 is the default when this is never called.
     */
    public void setIsNewcomer(int isNewcomer) {
        this.isNewcomer = isNewcomer;
    }

    /**
     * Plain assignment keeps the caller's list object, and null is accepted and stored.
     */
    public void setMedalList(List<Medal> medalList) {
        this.medalList = medalList;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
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
        // Medals are printed by turning the list into an array and using Arrays.toString, so each
        // element shows through its own toString and a null list prints as null. isNewcomer comes
        // last, after the medals, not next to the other int fields.
        return "MedalRibbonData{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                ", carName='" + carName + '\'' +
                ", carPicUrl='" + carPicUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", content='" + content + '\'' +
                ", vipLevel=" + vipLevel +
                ", userLevel=" + userLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", role=" + role +
                ", medalList=" + (medalList == null ? null : Arrays.toString(medalList.toArray())) +
                ", isNewcomer=" + isNewcomer +
                '}';
    }
}
