/*
 * Holds one gift-send result as a mutable Serializable record, with a getter and a setter for each
 * field and no other logic. No setter checks or converts its input, so int fields stay 0 and
 * String fields stay null until they are set. The fields form parallel groups: the plain gift
 * fields (giftId, giftName, giftNum, giftPic, goldPrice) sit beside realGift counterparts, and
 * avatar, nick and uid sit beside target-prefixed counterparts. toString is the only method that
 * reads more than one field.
 */
package com.pelridor.xchat_core.pay.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class GiftSendV3ResInfo implements Serializable{

    /**
     * avatar, nick and uid pair with targetAvatar, targetNick and targetUid, which hold the same
     * three kinds of value for the other uid in the record.
     */
    private String avatar;
    private int experLevel;
    /**
     * The gift fields and the realGift fields have matching types in matching order (id, name,
     * count, picture, price), but nothing in this class keeps the two groups equal or derives one
     * from the other.
     */
    private int giftId;
    private String giftName;
    private int giftNum;
    private String giftPic;
    private int goldPrice;
    private String nick;
    private int realGiftId;
    private String realGiftName;
    private int realGiftNum;
    private String realGiftPic;
    private int realGoldPrice;
    private String targetAvatar;
    private String targetNick;
    /**
     * Like every id in this class, targetUid and uid are int, so an id outside the int range
     * cannot be held here.
     */
    private int targetUid;
    private int uid;
    /**
     * The two purse fields stand apart from the gift counts and prices; no method here computes
     * them or updates them from the other fields.
     */
    private int useGiftPurseGold;
    private int userGiftPurseNum;

    public String getAvatar() {
        return avatar;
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

    public String getGiftPic() {
        return giftPic;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public String getNick() {
        return nick;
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

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public int getUid() {
        return uid;
    }

    public int getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    /**
     * Each setter stores its argument as given, so a null String or a negative int is kept as it
     * is.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUseGiftPurseGold(int useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    @Override
    public String toString() {
        // Fields are listed in a different order from their declarations, with the realGift group
        // last; a null String prints as 'null' inside the quotes, for example avatar='null', and
        // ints print as plain numbers.
        return "GiftSendV3ResInfo{" +
                "avatar='" + avatar + '\'' +
                ", experLevel=" + experLevel +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftNum=" + giftNum +
                ", giftPic='" + giftPic + '\'' +
                ", goldPrice=" + goldPrice +
                ", nick='" + nick + '\'' +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                ", targetUid=" + targetUid +
                ", uid=" + uid +
                ", useGiftPurseGold=" + useGiftPurseGold +
                ", userGiftPurseNum=" + userGiftPurseNum +
                ", realGiftId=" + realGiftId +
                ", realGiftPic='" + realGiftPic + '\'' +
                ", realGiftName='" + realGiftName + '\'' +
                ", realGoldPrice=" + realGoldPrice +
                ", realGiftNum=" + realGiftNum +
                '}';
    }
}
