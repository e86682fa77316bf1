/*
 * Carries one gift sent to several receivers as a serializable bean: the sender, lists of receiver
 * ids, nicknames and avatars, plus single-target fields, gift, type and room data. All methods are
 * plain accessors without checks, and toString reports only the two lists. As with GiftMessage, no
 * serialVersionUID is declared, so the stream id follows the class shape.
 */
package com.pelridor.xchat_core.newim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物批量消息
 */

public class GiftMultiMessage implements Serializable {

    private long uid; //赠送者
    private String avatar;
    private String nick;
    /**
     * The class holds no link between these three lists; pairing an id with a nickname or avatar
     * by index relies on the code that fills them.
     */
    private List<Long> targetUids;
    private List<String> nickList;
    private List<String> avatarList;
    /**
     * Single-target fields sit beside the lists; nothing here keeps targetUid in step with
     * targetUids.
     */
    private String targetAvatar;
    private long targetUid;
    private int giftId;
    private int type;
    /**
     * roomId is a String here, unlike the long in GiftMessage.
     */
    private String roomId;
    private int giftNum;
    private int experLevel;
    private long userNo;
    private int userGiftPurseNum;
    private int useGiftPurseGold;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getAvatarList() {
        return avatarList;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getNick() {
        return nick;
    }

    public List<String> getNickList() {
        return nickList;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public int getType() {
        return type;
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

    public long getUserNo() {
        return userNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object; serializing this bean also needs the list implementation to be serializable.
     */
    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNickList(List<String> nickList) {
        this.nickList = nickList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    @Override
    public String toString() {
        // Prints only targetUids and nickList; ids 1 and 2 in an ArrayList give targetUids=[1, 2],
        // and a null list prints null.
        return "GiftMultiMessage{" +
                "targetUids=" + targetUids +
                ", nickList=" + nickList +
                '}';
    }
}
