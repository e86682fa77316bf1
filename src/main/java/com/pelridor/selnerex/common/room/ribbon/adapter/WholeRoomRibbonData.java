/*
 * Carries one whole-room ribbon event as a serializable bean holding a sender, a target, gift,
 * game and multiplier fields, each read and written through plain getters and setters.
 * onItemViewType, the override of the base item hook, reads only wholeRoomSecond to pick a view
 * type, so that field decides the layout while every other field is just carried for the chosen
 * layout to read. toString prints all fields for logging.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;

import java.io.Serializable;

/**
 * Every field declared here is a primitive or a String, so Java serialization of this class's own
 * state needs no custom code; fields of the base class follow that class's rules.
 */
public class WholeRoomRibbonData extends EnterRibbonView.BaseItemData implements Serializable {
    /**
     * Layout selector: only 1000, 1001 and 3005 give a non-zero view type, and an unset field
     * stays at 0, which maps to type 0.
     */
    private int wholeRoomSecond;
    private long roomUid;//房间号
    /**
     * uid, roomUid and targetUid are longs while giftId, giftCount, goldNum and the other counters
     * are ints, so any counter value above Integer.MAX_VALUE cannot be stored without overflow.
     */
    private long uid;
    private String nick;//名字
    private String avatar;
    private String headwearUrl;
    private String headwearSvgaUrl;
    private long targetUid;
    private String targetAvatar;
    private String targetNick;
    private int giftId;
    private int giftCount;
    private int sendType;
    /**
     * goldNum, mult, rocketLevel and luckyGiftGoldBack default to 0 when never set, and toString
     * prints that 0 rather than marking the value as missing.
     */
    private int goldNum;
    private String gameNo;
    private String gameIcon;
    private String gameName;
    private String gameNameAr;
    private int mult;
    private int rocketLevel;
    private int luckyGiftGoldBack;

    public int getWholeRoomSecond() {
        return wholeRoomSecond;
    }

    public void setWholeRoomSecond(int wholeRoomSecond) {
        this.wholeRoomSecond = wholeRoomSecond;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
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

    public String getGameNo() {
        return gameNo;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameNameAr() {
        return gameNameAr;
    }

    public void setGameNameAr(String gameNameAr) {
        this.gameNameAr = gameNameAr;
    }

    public int getMult() {
        return mult;
    }

    public void setMult(int mult) {
        this.mult = mult;
    }

    public int getLuckyGiftGoldBack() {
        return luckyGiftGoldBack;
    }

    public void setLuckyGiftGoldBack(int luckyGiftGoldBack) {
        this.luckyGiftGoldBack = luckyGiftGoldBack;
    }

    public int getRocketLevel() {
        return rocketLevel;
    }

    public void setRocketLevel(int rocketLevel) {
        this.rocketLevel = rocketLevel;
    }

    /**
     * Maps wholeRoomSecond to a view type: 1000 gives 1, 1001 gives 2, 3005 gives 3, and any other
     * value, for example 2000 or an unset 0, falls to default and leaves type at its starting 0.
     * Putting default first changes nothing because every case ends with break.
     */
    @Override
    public int onItemViewType() {
        int type = 0;
        switch (wholeRoomSecond) {
            default:
                break;
            case 1000:
                type = 1;
                break;
            case 1001:
                type = 2;
                break;
            case 3005:
                type = 3;
                break;
        }
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // Fields appear in the same order they are declared; String fields are wrapped in single
        // quotes, so an unset nick prints as nick='null' because string concatenation turns a null
        // reference into the text null.
        return "WholeRoomRibbonData{" +
                "wholeRoomSecond=" + wholeRoomSecond +
                ", roomUid=" + roomUid +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                ", targetUid=" + targetUid +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                ", giftId=" + giftId +
                ", giftCount=" + giftCount +
                ", sendType=" + sendType +
                ", goldNum=" + goldNum +
                ", gameNo='" + gameNo + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameNameAr='" + gameNameAr + '\'' +
                ", mult=" + mult +
                ", rocketLevel=" + rocketLevel +
                ", luckyGiftGoldBack=" + luckyGiftGoldBack +
                '}';
    }
}
