/*
 * Extends BaseUser with account, area, level, medal, car, CP, room, media and page-switch fields.
 * updateUserInfo copies a newer object's fields onto an existing one, so every holder of that
 * reference sees fresh data without swapping objects. The medal helpers read through medalDto and
 * return null, an empty list or 0 when it or the wanted medal is absent. isValidUser is the check
 * for a usable profile before it is shown or used.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.xchat_core.event.BaseUser;
import com.pelridor.xchat_core.medal.Medal;
import com.pelridor.xchat_core.medal.MedalDto;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;

/**
 * A user's profile as the server sends it (field names are the JSON keys). The user core keeps one
 * object per uid and refreshes it in place through updateUserInfo.
 */
public class UserInfo extends BaseUser {


    /**
     * The number shown as the user's id, separate from uid; hasPrettySelnerexNo marks it as a
     * pretty number.
     */
    private long selnerexNo;
    private boolean hasPrettySelnerexNo;
    private String phone;
    private String areaCode;
    /**
     * areaId holds only the id, while area holds the full UserAreaBean with names, flag and codes;
     * the two are set separately.
     */
    private int areaId;
    private UserAreaBean area;
    private boolean updateArea;
    private int gender;
    /**
     * birth is a long and birthStr is a string form; nothing here keeps the two in step.
     */
    private long birth;
    private String birthStr;
    private String region;
    /**
     * The spelling matches the server's key, so renaming the field would stop it from being
     * filled.
     */
    private String signture;
    private String userVoice;
    /**
     * Paired with userVoice; both are set and copied separately.
     */
    private int voiceDura;
    private String userDesc;
    private long createTime;
    /**
     * Counts as the server last sent them; only the setters and updateUserInfo change them.
     */
    private int fansNum;
    private int followNum;
    private int defUser;
    /**
     * Six separate level values; none of them is derived from another in this class.
     */
    private int experLevel;
    private int charmLevel;
    private int userLevel;
    private int vipLevel;
    private int wealthLevel;
    private int charismaLevel;
    private long bubbleId;
    /**
     * May be null; every medal helper below checks it before reading.
     */
    private MedalDto medalDto;
    private String carName;
    private String carUrl;
    private String carPicUrl;
    /**
     * Null until set; no method here reads it, so callers must check it themselves.
     */
    private CpUserBean cpUser;
    private String sign;
    private String customSign;
    private String userLabel;
    private int giftNum;
    private int lightNum;
    private int chargeNum;
    /**
     * roomUid, roomRole and hasRoom are set independently; nothing here keeps hasRoom consistent
     * with roomUid.
     */
    private long roomUid;
    private int roomRole;
    private boolean hasRoom;
    private boolean lockStatus;
    /**
     * updateUserInfo shares this list reference with the source object instead of copying it.
     */
    private RealmList<UserPhoto> privatePhoto;
    private UserVideo usersVideo;
    private String bdId;
    /**
     * Page switches from the server, set only through setters or updateUserInfo.
     */
    private boolean showBindAccount;
    private boolean showInvite;
    private boolean showCrystal;
    private String userInviteCode;

    /** Whether the wallet shows this user the crystal coins page. */
    public boolean isShowCrystal() {
        return showCrystal;
    }

    /** The code others enter to say this user invited them (InviteCodeFragment shows and copies it). */
    public String getUserInviteCode() {
        return userInviteCode;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public boolean isHasPrettySelnerexNo() {
        return hasPrettySelnerexNo;
    }

    public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
        this.hasPrettySelnerexNo = hasPrettySelnerexNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public UserAreaBean getArea() {
        return area;
    }

    public void setArea(UserAreaBean area) {
        this.area = area;
    }

    public boolean isUpdateArea() {
        return updateArea;
    }

    public void setUpdateArea(boolean updateArea) {
        this.updateArea = updateArea;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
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

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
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

    public long getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(long bubbleId) {
        this.bubbleId = bubbleId;
    }

    public MedalDto getMedalDto() {
        return medalDto;
    }

    public void setMedalDto(MedalDto medalDto) {
        this.medalDto = medalDto;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getCarPicUrl() {
        return carPicUrl;
    }

    public void setCarPicUrl(String carPicUrl) {
        this.carPicUrl = carPicUrl;
    }

    public CpUserBean getCpUser() {
        return cpUser;
    }

    public void setCpUser(CpUserBean cpUser) {
        this.cpUser = cpUser;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCustomSign() {
        return customSign;
    }

    public void setCustomSign(String customSign) {
        this.customSign = customSign;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getLightNum() {
        return lightNum;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public int getChargeNum() {
        return chargeNum;
    }

    public void setChargeNum(int chargeNum) {
        this.chargeNum = chargeNum;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public boolean isHasRoom() {
        return hasRoom;
    }

    public void setHasRoom(boolean hasRoom) {
        this.hasRoom = hasRoom;
    }

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    public RealmList<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    public void setPrivatePhoto(RealmList<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public UserVideo getUsersVideo() {
        return usersVideo;
    }

    public void setUsersVideo(UserVideo usersVideo) {
        this.usersVideo = usersVideo;
    }

    public String getBdId() {
        return bdId;
    }

    public void setBdId(String bdId) {
        this.bdId = bdId;
    }

    public boolean isShowBindAccount() {
        return showBindAccount;
    }

    public void setShowBindAccount(boolean showBindAccount) {
        this.showBindAccount = showBindAccount;
    }

    public boolean isShowInvite() {
        return showInvite;
    }

    public void setShowInvite(boolean showInvite) {
        this.showInvite = showInvite;
    }

    /**
     * A user that can be shown and addressed: present and with a real uid.
     */
    public static boolean isValidUser(@Nullable UserInfo info) {
        // For example, an object with uid 0 is not valid, one with uid 1 is, and null is never
        // valid.
        return info != null && info.getUid() > 0;
    }

    @Nullable
    public String getBadgeId() {
        // Null when medalDto is absent; otherwise the badgeId field is read directly.
        return medalDto == null ? null : medalDto.badgeId;
    }

    @NonNull
    public List<String> getBadgeIds() {
        // Returns a new empty list when medalDto is absent, so callers can loop without a null
        // check; otherwise it returns what medalDto gives.
        return medalDto == null ? new ArrayList<>() : medalDto.getBadgeIds();
    }

    public String getLevelMedalPicUrl() {
        // Two checks: no medalDto or no level medal both give a null URL.
        Medal medal = medalDto == null ? null : medalDto.getLevelMedal();
        return medal == null ? null : medal.getMedalPicUrl();
    }

    public String getNobleMedalPicUrl() {
        // Same fallback as the level medal: a missing medalDto or noble medal gives null.
        Medal medal = medalDto == null ? null : medalDto.getNobleMedal();
        return medal == null ? null : medal.getMedalPicUrl();
    }

    public int getNobleMedalLevel() {
        Medal medal = medalDto == null ? null : medalDto.getNobleMedal();
        // Returns 0 when medalDto or its noble medal is missing.
        return medal == null ? 0 : medal.getMedalLevel();
    }

    /**
     * Copies every field of info into this object, so that holders of this reference see the new
     * data. A null info changes nothing.
     */
    public void updateUserInfo(@Nullable UserInfo info) {
        // Copying an object onto itself would change nothing, so that case returns early as well.
        if (info == null || info == this) {
            return;
        }
        // The BaseUser fields (uid, nick, avatar, headwear URLs) are copied first; any field added
        // to this class or to BaseUser must also be added here, or updates will keep the old
        // value.
        uid = info.uid;
        nick = info.nick;
        avatar = info.avatar;
        headwearUrl = info.headwearUrl;
        headwearSvgaUrl = info.headwearSvgaUrl;
        selnerexNo = info.selnerexNo;
        hasPrettySelnerexNo = info.hasPrettySelnerexNo;
        phone = info.phone;
        areaCode = info.areaCode;
        areaId = info.areaId;
        // Objects such as area, medalDto, cpUser, privatePhoto and usersVideo are shared with
        // info, not copied, so a later change to them through either object shows in both.
        area = info.area;
        updateArea = info.updateArea;
        gender = info.gender;
        birth = info.birth;
        birthStr = info.birthStr;
        region = info.region;
        signture = info.signture;
        userVoice = info.userVoice;
        voiceDura = info.voiceDura;
        userDesc = info.userDesc;
        createTime = info.createTime;
        fansNum = info.fansNum;
        followNum = info.followNum;
        defUser = info.defUser;
        experLevel = info.experLevel;
        charmLevel = info.charmLevel;
        userLevel = info.userLevel;
        vipLevel = info.vipLevel;
        wealthLevel = info.wealthLevel;
        charismaLevel = info.charismaLevel;
        bubbleId = info.bubbleId;
        medalDto = info.medalDto;
        carName = info.carName;
        carUrl = info.carUrl;
        carPicUrl = info.carPicUrl;
        cpUser = info.cpUser;
        sign = info.sign;
        customSign = info.customSign;
        userLabel = info.userLabel;
        giftNum = info.giftNum;
        lightNum = info.lightNum;
        chargeNum = info.chargeNum;
        roomUid = info.roomUid;
        roomRole = info.roomRole;
        hasRoom = info.hasRoom;
        lockStatus = info.lockStatus;
        privatePhoto = info.privatePhoto;
        usersVideo = info.usersVideo;
        bdId = info.bdId;
        showBindAccount = info.showBindAccount;
        showInvite = info.showInvite;
        showCrystal = info.showCrystal;
        userInviteCode = info.userInviteCode;
    }

    @NonNull
    @Override
    public String toString() {
        // Only a few identifying fields are printed; phone, area and media fields are left out.
        return "UserInfo{uid=" + uid + ", selnerexNo=" + selnerexNo + ", nick=" + nick + ", gender=" + gender
                + ", defUser=" + defUser + ", userLevel=" + userLevel + ", vipLevel=" + vipLevel + "}";
    }
}
