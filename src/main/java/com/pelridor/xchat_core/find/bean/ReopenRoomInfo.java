/*
 * Holds settings and status values for a room, plus an errMsg String, as a mutable bean. Getters
 * and setters read and write single fields with no validation and no link between fields. For
 * example, setting valid to false leaves errMsg untouched, and the caller decides how to read the
 * two together. Unset fields keep Java defaults: 0 for numbers, false for booleans and null for
 * Strings. toString renders every field on one line.
 */
package com.pelridor.xchat_core.find.bean;

import androidx.annotation.NonNull;

public class ReopenRoomInfo {
    /**
     * errMsg is declared first and printed first by toString. It is an ordinary field, so a
     * non-null errMsg does not clear or block any other value.
     */
    private String errMsg;
    private int abChannelType;
    private boolean alarmEnable;
    private int audioLevel;
    private String backPic;
    private int calcSumDataIndex;
    private int charmOpen;
    /**
     * charmOpen, charmSwitch, giftEffectSwitch and publicChatSwitch are int fields rather than
     * booleans, so any int is stored. Callers must compare them against specific numbers, which
     * this class does not define.
     */
    private int charmSwitch;
    private int count;
    /**
     * exceptionClose and isExceptionClose are two separate booleans with separate setters. Setting
     * one never changes the other, so the two can disagree, and code reading one will not see
     * writes to the other.
     */
    private boolean exceptionClose;
    private int factor;
    private int giftEffectSwitch;
    private boolean isExceptionClose;
    /**
     * isPermitRoom and isRecom are int despite the is prefix. Their accessors are therefore
     * getIsPermitRoom and getIsRecom, and they accept any int value rather than only true or
     * false.
     */
    private int isPermitRoom;
    private int isRecom;
    private String meetingName;
    private int officeUser;
    private long openTime;
    private int operatorStatus;
    private int publicChatSwitch;
    private String roomDesc;
    /**
     * roomId and openTime are long, so room ids above 2147483647 fit here and compare directly
     * with RoomListBeanX.getRoomId(), which is long too.
     */
    private long roomId;
    private String roomPwd;
    private String roomTag;
    private int tagId;
    private String tagPict;
    /**
     * timeInterval is an int with no unit fixed here, and a value of 0 or below is stored as
     * given.
     */
    private int timeInterval;
    private String title;
    private int type;
    private int uid;
    private boolean valid;

    public int getAbChannelType() {
        return abChannelType;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public String getBackPic() {
        return backPic;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getCharmOpen() {
        return charmOpen;
    }

    public int getCharmSwitch() {
        return charmSwitch;
    }

    public int getCount() {
        return count;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getFactor() {
        return factor;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public int getIsRecom() {
        return isRecom;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public int getOfficeUser() {
        return officeUser;
    }

    public long getOpenTime() {
        return openTime;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public boolean isExceptionClose() {
        return exceptionClose;
    }

    /**
     * isExceptionClose() reads the exceptionClose field, while isIsExceptionClose() reads the
     * isExceptionClose field. Under JavaBeans naming these give two distinct properties,
     * exceptionClose and isExceptionClose.
     */
    public boolean isIsExceptionClose() {
        return isExceptionClose;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCharmOpen(int charmOpen) {
        this.charmOpen = charmOpen;
    }

    public void setCharmSwitch(int charmSwitch) {
        this.charmSwitch = charmSwitch;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setExceptionClose(boolean exceptionClose) {
        this.exceptionClose = exceptionClose;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public void setIsExceptionClose(boolean isExceptionClose) {
        this.isExceptionClose = isExceptionClose;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * setUid takes an int, unlike setRoomId, which takes a long.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @NonNull
    @Override
    public String toString() {
        return "ReopenRoomInfo{" +
                "errMsg=\'" + errMsg + '\'' +
                ", abChannelType=" + abChannelType +
                ", alarmEnable=" + alarmEnable +
                ", audioLevel=" + audioLevel +
                ", backPic=\'" + backPic + '\'' +
                ", calcSumDataIndex=" + calcSumDataIndex +
                ", charmOpen=" + charmOpen +
                ", charmSwitch=" + charmSwitch +
                ", count=" + count +
                ", exceptionClose=" + exceptionClose +
                ", factor=" + factor +
                ", giftEffectSwitch=" + giftEffectSwitch +
                ", isExceptionClose=" + isExceptionClose +
                ", isPermitRoom=" + isPermitRoom +
                ", isRecom=" + isRecom +
                ", meetingName=\'" + meetingName + '\'' +
                ", officeUser=" + officeUser +
                ", openTime=" + openTime +
                ", operatorStatus=" + operatorStatus +
                ", publicChatSwitch=" + publicChatSwitch +
                ", roomDesc=\'" + roomDesc + '\'' +
                ", roomId=" + roomId +
                ", roomPwd=\'" + roomPwd + '\'' +
                ", roomTag=\'" + roomTag + '\'' +
                ", tagId=" + tagId +
                ", tagPict=\'" + tagPict + '\'' +
                ", timeInterval=" + timeInterval +
                ", title=\'" + title + '\'' +
                ", type=" + type +
                ", uid=" + uid +
                ", valid=" + valid +
                '}';
    }
}
