/*
 * Carries one gift event as a serializable bean: sender and receiver identity, the gift and its
 * count, room details, CP and broadcast flags, and a second set of real* gift values. Every method
 * is a plain getter or setter with no validation, so unset numbers stay 0, flags stay false and
 * strings stay null, and toString prints every field for logging. It implements Serializable
 * without declaring a serialVersionUID, so Java derives one from the class shape; adding, removing
 * or retyping members makes earlier serialized instances unreadable.
 */
package com.pelridor.xchat_core.newim.bean;

import java.io.Serializable;

/**
 * 新版本礼物消息
 */

public class GiftMessage implements Serializable {

    private long uid; //赠送者
    private String avatar;
    private String nick;
    private long targetUid; //接收者
    private String targetAvatar;
    private String targetNick;
    private int giftId;
    private int giftNum;
    private int experLevel;
    /**
     * Room id is a long here, while GiftMultiMessage keeps its roomId as a String and EggMessage
     * as an int, so moving a room id between these beans needs explicit conversion.
     */
    private long roomId;
    private int userNo;
    /**
     * Accessor names follow these two field names exactly, getUserGiftPurseNum versus
     * getUseGiftPurseGold, so callers and mappers must use the differing stems.
     */
    private int userGiftPurseNum;
    private int useGiftPurseGold;
    private int personCount;
    /**
     * For isCpGift, isCpTopNotify, isAllEffect and isAllMic the accessors drop the is prefix, so
     * getter-based mappers see cpGift, cpTopNotify, allEffect and allMic while field-based ones
     * see the is-prefixed names; the key used depends on which mapper reads this class.
     */
    private boolean isCpGift;
    private boolean isCpTopNotify; // 是否为中央通知
    private String picUrl; // 礼物gif图
    private String inviteUserName; // 邀请者
    private String recUserName; // 被邀请者
    private String cpVggUrl; // cp动效
    private int cpNum;

    private boolean isAllEffect; // 全服礼物
    private boolean isAllMic;// 全麦礼物

    /**
     * The real* group is stored apart from giftId, giftNum and giftName; nothing here derives one
     * set from the other, so each must be set on its own.
     */
    private int realGiftId;
    private String realGiftPic;
    private String realGiftName;
    private String giftName;
    private int realGoldPrice;
    private int realGiftNum;

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    /**
     * Declared after its accessors; source order of fields does not affect access in Java, and
     * toString still prints it after realGiftNum.
     */
    private long roomUid;

    /**
     * giftUrl and picUrl are separate fields; neither accessor falls back to the other when one is
     * null.
     */
    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    private String giftUrl;

    public boolean isEggOrWheelSuperSvga() {
        return isEggOrWheelSuperSvga;
    }

    public void setEggOrWheelSuperSvga(boolean eggOrWheelSuperSvga) {
        // Assigns through the bare field name because the parameter name differs from it, so no
        // this qualifier is needed.
        isEggOrWheelSuperSvga = eggOrWheelSuperSvga;
    }

    /**
     * The accessor pair uses the stem EggOrWheelSuperSvga, so bean tools read this as property
     * eggOrWheelSuperSvga although the field keeps the is prefix.
     */
    private boolean isEggOrWheelSuperSvga;

    public String getAvatar() {
        return avatar;
    }

    public int getCpNum() {
        return cpNum;
    }

    public String getCpVggUrl() {
        return cpVggUrl;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public String getNick() {
        return nick;
    }

    public int getPersonCount() {
        return personCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRealGiftId() {
        return realGiftId;
    }

    public String getRealGiftName() {
        return realGiftName;
    }

    public int getRealGiftNum() {
        return realGiftNum;
    }

    public String getRealGiftPic() {
        return realGiftPic;
    }

    public int getRealGoldPrice() {
        return realGoldPrice;
    }

    public String getRecUserName() {
        return recUserName;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    public int getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public int getUserNo() {
        return userNo;
    }

    public boolean isAllEffect() {
        return isAllEffect;
    }

    public boolean isAllMic() {
        return isAllMic;
    }

    public boolean isCpGift() {
        return isCpGift;
    }

    public boolean isCpTopNotify() {
        return isCpTopNotify;
    }

    public void setAllEffect(boolean allEffect) {
        isAllEffect = allEffect;
    }

    public void setAllMic(boolean allMic) {
        isAllMic = allMic;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCpGift(boolean cpGift) {
        isCpGift = cpGift;
    }

    public void setCpNum(int cpNum) {
        this.cpNum = cpNum;
    }

    public void setCpTopNotify(boolean cpTopNotify) {
        isCpTopNotify = cpTopNotify;
    }

    public void setCpVggUrl(String cpVggUrl) {
        this.cpVggUrl = cpVggUrl;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRealGiftId(int realGiftId) {
        this.realGiftId = realGiftId;
    }

    public void setRealGiftName(String realGiftName) {
        this.realGiftName = realGiftName;
    }

    public void setRealGiftNum(int realGiftNum) {
        this.realGiftNum = realGiftNum;
    }

    public void setRealGiftPic(String realGiftPic) {
        this.realGiftPic = realGiftPic;
    }

    public void setRealGoldPrice(int realGoldPrice) {
        this.realGoldPrice = realGoldPrice;
    }

    public void setRecUserName(String recUserName) {
        this.recUserName = recUserName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUseGiftPurseGold(int useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation and quotes string fields; an unset string appears as
        // the word null inside quotes, so an unset nick prints nick='null', while numbers and
        // flags print bare, such as giftNum=0 or isAllMic=false.
        return "GiftMessage{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", targetUid=" + targetUid +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", experLevel=" + experLevel +
                ", roomId=" + roomId +
                ", userNo=" + userNo +
                ", userGiftPurseNum=" + userGiftPurseNum +
                ", useGiftPurseGold=" + useGiftPurseGold +
                ", personCount=" + personCount +
                ", isCpGift=" + isCpGift +
                ", isCpTopNotify=" + isCpTopNotify +
                ", picUrl='" + picUrl + '\'' +
                ", inviteUserName='" + inviteUserName + '\'' +
                ", recUserName='" + recUserName + '\'' +
                ", cpVggUrl='" + cpVggUrl + '\'' +
                ", cpNum=" + cpNum +
                ", isAllEffect=" + isAllEffect +
                ", isAllMic=" + isAllMic +
                ", realGiftId=" + realGiftId +
                ", realGiftPic='" + realGiftPic + '\'' +
                ", realGiftName='" + realGiftName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", realGoldPrice=" + realGoldPrice +
                ", realGiftNum=" + realGiftNum +
                ", roomUid=" + roomUid +
                ", giftUrl='" + giftUrl + '\'' +
                ", isEggOrWheelSuperSvga=" + isEggOrWheelSuperSvga +
                '}';
    }
}
