/*
 * Represents one ranked entry with user and room fields: a score, profile fields, levels,
 * decorations, a lock flag, a medal holder and an optional nested targetUser of the same type. It
 * is Parcelable, so RankListDateBean can carry lists of it and a single user entry. writeToParcel
 * and the Parcel constructor walk the same field sequence, and targetUser recurses through
 * writeParcelable and readParcelable. Every medal helper goes through getMedal, which turns a
 * missing MedalDto or a missing medal into an empty Medal, so callers never get null.
 */
package com.pelridor.xchat_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.medal.Medal;
import com.pelridor.xchat_core.medal.MedalDto;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybutils.utils.ObjUtils;

/**
 * The suppressed inspections cover the result local variable in getMedal and the explicit type
 * argument on the anonymous CREATOR.
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "Convert2Diamond"})
public class RankVoListBean implements Parcelable, IItemData {
    //用户ID
    private String uid;
    //总富豪值或总魅力值
    private String totalNum;

    //距离
    private String distance;
    //房间标题
    private String roomTitle;
    //房间头像
    private String roomAvatar;

    //id
    private String selnerexNo;
    //头像
    private String avatar;
    //昵称
    private String nick;
    //性别
    private int gender;
    //用户等级
    public int userLevel;
    //VIP等级
    public int vipLevel;
    //魅力等级
    private int charmLevel;
    //财富等级
    private int wealthLevel;
    private int charismaLevel;
    private String headwearUrl;
    private String headwearSvgaUrl;
    //是否锁定
    private boolean lockStatus;
    //勋章
    private MedalDto medalDto;
    private String rank;
    // A nested entry of the same type. It is parcelled recursively, so a chain of targetUser links
    // is written in full and a null link ends it.
    private RankVoListBean targetUser;

    public RankVoListBean() {}

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    // Converts the string score through ObjUtils.parseLong; how a null or non-numeric totalNum
    // comes out follows the rules of that helper.
    public long getTotalNumOfLong() {
        return ObjUtils.parseLong(getTotalNum());
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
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

    /** The user's age as the rank lists send it (read from JSON only; not parcelled). */
    private int age;

    public int getAge() {
        return age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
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

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    // Returns a fresh empty MedalDto when none is set, without storing it. medalDto is not read
    // from a Parcel, so an instance built by CREATOR takes this fallback until setMedalDto is
    // called.
    public MedalDto getMedalDto() {
        return medalDto == null ? new MedalDto() : medalDto;
    }

    public void setMedalDto(MedalDto medalDto) {
        this.medalDto = medalDto;
    }

    // The level medal is case 1 of getMedal; a missing medal yields the default values of a new
    // Medal.
    public int getLevelMedalLevel() {
        return getMedal(1).getMedalLevel();
    }

    public String getLevelMedalPicUrl() {
        return getMedal(1).getMedalPicUrl();
    }

    public int getNobleMedalLevel() {
        return getMedal(2).getMedalLevel();
    }

    public String getNobleMedalPicUrl() {
        return getMedal(2).getMedalPicUrl();
    }

    // Maps 1 to the level medal and 2 to the noble medal, and any other value, including 0, to no
    // medal. Every path ends with a non-null Medal: a null medalDto returns early, and a null
    // lookup result is replaced at the end.
    @NonNull
    private Medal getMedal(int level) {
        MedalDto result = this.medalDto;
        if (result == null) {
            return new Medal();
        }

        Medal medal = null;
        switch (level) {
            // default sits above case 0 and falls into it, so an unknown level such as 5 sets
            // medal to null and later gets the empty Medal.
            default:
            case 0: {
                medal = null;
            } break;

            case 1: {
                medal = medalDto.getLevelMedal();//等级勋章
            } break;

            case 2: {
                medal = medalDto.getNobleMedal();//贵族勋章
            } break;
        }

        if (medal == null) {
            medal = new Medal();
        }
        return medal;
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

    public RankVoListBean getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(RankVoListBean targetUser) {
        this.targetUser = targetUser;
    }

    // Reads the same 19 values in the same order writeToParcel writes them; medalDto is not among
    // them, so it stays null here.
    protected RankVoListBean(Parcel in) {
        uid = in.readString();
        totalNum = in.readString();
        distance = in.readString();
        roomTitle = in.readString();
        roomAvatar = in.readString();
        selnerexNo = in.readString();
        avatar = in.readString();
        nick = in.readString();
        gender = in.readInt();
        // The int block runs gender, userLevel, charmLevel, vipLevel, wealthLevel, charismaLevel.
        // That differs from the order the fields are declared in, and the write side follows this
        // order, not the declarations.
        userLevel = in.readInt();
        charmLevel = in.readInt();
        vipLevel = in.readInt();
        wealthLevel = in.readInt();
        charismaLevel = in.readInt();
        headwearUrl = in.readString();
        headwearSvgaUrl = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        lockStatus = in.readByte() != 0;
        rank = in.readString();
        // This class's loader lets the nested CREATOR be found; a targetUser written as null comes
        // back as null.
        targetUser = in.readParcelable(RankVoListBean.class.getClassLoader());
    }

    public static final Creator<RankVoListBean> CREATOR = new Creator<RankVoListBean>() {
        @Override
        public RankVoListBean createFromParcel(Parcel in) {
            return new RankVoListBean(in);
        }

        @Override
        public RankVoListBean[] newArray(int size) {
            return new RankVoListBean[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Prints medalDto even though it is not parcelled, and nests the toString of targetUser,
        // so a long chain of links prints in full.
        return "RankVoListBean{" +
                "uid='" + uid + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", distance='" + distance + '\'' +
                ", roomTitle='" + roomTitle + '\'' +
                ", roomAvatar='" + roomAvatar + '\'' +
                ", selnerexNo='" + selnerexNo + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", gender=" + gender +
                ", userLevel=" + userLevel +
                ", charmLevel=" + charmLevel +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                ", lockStatus=" + lockStatus +
                ", medalDto=" + medalDto +
                ", rank='" + rank + '\'' +
                ", targetUser=" + targetUser +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with one read in the Parcel constructor. A new field must be added
        // at the same position on both sides, or every later value is misread.
        dest.writeString(uid);
        dest.writeString(totalNum);
        dest.writeString(distance);
        dest.writeString(roomTitle);
        dest.writeString(roomAvatar);
        dest.writeString(selnerexNo);
        dest.writeString(avatar);
        dest.writeString(nick);
        // Same order as the Parcel constructor reads them
        dest.writeInt(gender);
        dest.writeInt(userLevel);
        dest.writeInt(charmLevel);
        dest.writeInt(vipLevel);
        dest.writeInt(wealthLevel);
        dest.writeInt(charismaLevel);
        dest.writeString(headwearUrl);
        dest.writeString(headwearSvgaUrl);
        dest.writeByte((byte) (lockStatus ? 1 : 0));
        dest.writeString(rank);
        dest.writeParcelable(targetUser, flags);
    }
}
