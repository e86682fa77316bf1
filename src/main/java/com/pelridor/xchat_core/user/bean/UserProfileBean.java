/*
 * Holds a user's profile data (basic fields, rooms, bag items, area and medal) and moves it
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two lists go through their element types' CREATORs, and area and medalDto go through
 * Java serialization. Setters and getters pass values through unchanged.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.medal.MedalDto;

import java.util.List;

public class UserProfileBean implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild one object and newArray to size arrays while
     * unparcelling; both only delegate.
     */
    public static final Creator<UserProfileBean> CREATOR = new Creator<UserProfileBean>() {
        @Override
        public UserProfileBean createFromParcel(Parcel in) {
            return new UserProfileBean(in);
        }

        @Override
        public UserProfileBean[] newArray(int size) {
            return new UserProfileBean[size];
        }
    };
    private String age;
    /**
     * area is declared second but is written and read near the end of the parcel; field order here
     * has no effect, and only the order in writeToParcel and the constructor counts.
     */
    private UserAreaBean area;
    private String nick;
    private int userLevel;
    private int gender;
    private int joinDays;
    private String userDesc;
    private long selnerexNo;


    private int roomCount;
    private int constellation;
    private String flagUrl;

    private List<AttentionRoomBean> rooms;
    private List<UserCenterBagBean> items;
    private MedalDto medalDto;

    /**
     * Reads must mirror writeToParcel exactly. For example, reading selnerexNo with readInt would
     * take only four of its eight bytes and leave every later field misaligned.
     */
    protected UserProfileBean(Parcel in) {
        age = in.readString();
        nick = in.readString();
        selnerexNo = in.readLong();
        userLevel = in.readInt();
        gender = in.readInt();
        joinDays = in.readInt();
        userDesc = in.readString();

        roomCount = in.readInt();
        constellation = in.readInt();
        flagUrl = in.readString();
        // createTypedArrayList rebuilds each element with the given CREATOR, so the CREATOR must
        // match the type writeTypedList wrote; a list written as null comes back null.
        rooms = in.createTypedArrayList(AttentionRoomBean.CREATOR);
        items = in.createTypedArrayList(UserCenterBagBean.CREATOR);
        // readSerializable returns a plain Serializable, so the cast relies on the same type
        // having been written at this position; a null written here reads back as null.
        area = (UserAreaBean) in.readSerializable();
        medalDto = (MedalDto) in.readSerializable();
    }

    /**
     * Used by code that fills the profile through setters; every field starts as null or 0.
     */
    public UserProfileBean() {
    }

    public String getAge() {
        return age;
    }

    public UserAreaBean getArea() {
        return area;
    }

    public int getConstellation() {
        return constellation;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getGender() {
        return gender;
    }

    public List<UserCenterBagBean> getItems() {
        return items;
    }

    public int getJoinDays() {
        return joinDays;
    }

    public MedalDto getMedalDto() {
        return medalDto;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public List<AttentionRoomBean> getRooms() {
        return rooms;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(UserAreaBean area) {
        this.area = area;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setItems(List<UserCenterBagBean> items) {
        this.items = items;
    }

    public void setJoinDays(int joinDays) {
        this.joinDays = joinDays;
    }

    public void setMedalDto(MedalDto medalDto) {
        this.medalDto = medalDto;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRooms(List<AttentionRoomBean> rooms) {
        this.rooms = rooms;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(nick);
        dest.writeLong(selnerexNo);
        dest.writeInt(userLevel);
        dest.writeInt(gender);
        dest.writeInt(joinDays);
        dest.writeString(userDesc);

        dest.writeInt(roomCount);
        dest.writeInt(constellation);
        dest.writeString(flagUrl);
        // writeTypedList needs Parcelable element types, and the writeSerializable calls need area
        // and medalDto to be Serializable, which the compiler enforces.
        dest.writeTypedList(rooms);
        dest.writeTypedList(items);
        dest.writeSerializable(area);
        dest.writeSerializable(medalDto);
    }
}
