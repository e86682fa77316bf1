/*
 * Mutable holder of one room member's display fields: nickname, car image URL and name, medal and
 * noble badge image URLs, a new-user marker, and three integer levels for room role, VIP and
 * wealth. Each field is read and written only through its own getter and setter, with no
 * validation or defaults, so unset strings stay null and unset ints stay 0.
 */
package com.pelridor.xchat_core.bean;

import androidx.annotation.NonNull;

public class RoomMemberComeInfo {
    private String carImgUrl;
    private String carName;
    /**
     * Kept as a String rather than a boolean, and no value is interpreted here, so callers compare
     * the raw text themselves.
     */
    private String isNewUser;
    private String medalPicUrl;          //勋章url
    private String nickName;
    private String noblePicUrl;          //贵族url
    /**
     * roomRole, vipLevel and wealthLevel read 0 when never set, which cannot be told apart from a
     * real 0.
     */
    private int roomRole;
    private int vipLevel;
    private int wealthLevel;

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCarName() {
        return carName;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public String getMedalPicUrl() {
        return medalPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoblePicUrl() {
        return noblePicUrl;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setMedalPicUrl(String medalPicUrl) {
        this.medalPicUrl = medalPicUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoblePicUrl(String noblePicUrl) {
        this.noblePicUrl = noblePicUrl;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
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
        // Prints nickName first rather than in declaration order, and a null string appears
        // quoted, e.g. nickName='null'.
        return "RoomMemberComeInfo{" +
                "nickName='" + nickName + '\'' +
                ", carImgUrl='" + carImgUrl + '\'' +
                ", carName='" + carName + '\'' +
                ", isNewUser='" + isNewUser + '\'' +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", noblePicUrl='" + noblePicUrl + '\'' +
                ", roomRole=" + roomRole +
                '}';
    }
}
