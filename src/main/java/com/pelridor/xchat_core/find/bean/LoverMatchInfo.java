/*
 * Holds a flat record of 25 values, each with exactly one getter and one setter and no other
 * logic. Values pass through unchanged, with no validation, defaults or derived fields, so an
 * unset field reads as 0, false or null. It implements neither Parcelable nor Serializable, unlike
 * the other beans in this package, so Parcel.writeValue cannot store it the way it stores them.
 */
package com.pelridor.xchat_core.find.bean;

/**
 * Description:相亲配置信息
 */
public class LoverMatchInfo {


    private String roomTag;
    private int uid;
    private String roomPwd;
    /**
     * 是否位置报警
     */
    private boolean alarmEnable;
    private String meetingName;
    private boolean valid;
    /**
     * The only long field; every other number here is an int, so only this field can hold values
     * beyond Integer.MAX_VALUE.
     */
    private   long   openTime;
    private   int    abChannelType;
    private   int    calcSumDataIndex;

    /**
     * 间隔时间
     */
    private int timeInterval;

    private int type;
    /**
     * Stored as an int rather than a boolean, so any value is accepted and callers decide what a
     * nonzero value means; isPermitRoom works the same way.
     */
    private int isRecom;
    private int roomId;
    private String backPic;
    private String title;
    private String tagPict;
    private int operatorStatus;

    /**
     * 免排麦
     */
    private int isPermitRoom;

    private String roomDesc;
    private int officeUser;
    private int onlineNum;
    private int factor;
    /**
     * 用户类型
     */
    private int targetType;
    /**
     * Like onlineNum and factor, a bare int with no bounds, so negative values are stored as
     * given.
     */
    private int count;

    public int getAbChannelType() {
        return abChannelType;
    }

    public String getBackPic() {
        return backPic;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getCount() {
        return count;
    }

    public int getFactor() {
        return factor;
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

    public int getOnlineNum() {
        return onlineNum;
    }

    public long getOpenTime() {
        return openTime;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    /**
     * Reads tagId, which is declared at the very end of the class; Java lets any method use a
     * field wherever the field appears.
     */
    public int getTagId() {
        return tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public int getTargetType() {
        return targetType;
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

    /**
     * Returns only the stored flag. Nothing here derives it from the other fields or updates it
     * when they change.
     */
    public boolean isValid() {
        return valid;
    }

    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFactor(int factor) {
        this.factor = factor;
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

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(int roomId) {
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

    public void setTargetType(int targetType) {
        this.targetType = targetType;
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Placed after all accessors. Its position has no effect on behaviour, so it can move next to
     * the other fields without any other change.
     */
    private   int    tagId;


}
