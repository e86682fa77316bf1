/*
 * Flat mutable record that keeps room, user and display fields side by side in one object. Each
 * member is a plain getter or setter that copies a value in or out with no checks, so fields can
 * be filled in any order. Values never set read as 0, false or null. No equals or hashCode is
 * declared, so two instances with identical field values still compare unequal under equals.
 */
package com.pelridor.xchat_core.home;

public class RecommendColumnInfo {

    /**
     * Plain ints start at 0 until a setter runs, so 0 is also what an unset value reads as.
     */
    private int abChannelType;
    private int targetType;
    private int operatorStatus;
    private int type;
    /**
     * Boolean fields start as false; isValid and isAlarmEnable expose them with the JavaBean
     * is-prefix, which gives the property names valid and alarmEnable.
     */
    private boolean valid;
    private String title;
    private int roomId;
    private String badge;
    private String backPic;
    private int onlineNum;
    private int count;
    private int timeInterval;
    private int factor;
    /**
     * openTime is a long, unlike the int fields around it, so it can hold values beyond the int
     * range.
     */
    private long openTime;
    private int calcSumDataIndex;
    private int tagId;
    private String tagPict;
    private boolean alarmEnable;
    // 标签
    private String roomTag;
    // 推荐标识
    private int isRecom;
    private int gender;
    private String nick;
    /**
     * uid and roomId are ints, so an id above 2147483647 cannot be stored in this class without
     * overflow.
     */
    private int uid;
    private String avatar;
    // 房间描述
    private String roomDesc;
    private int officeUser;
    // 自定义标签
    private String customTag;
    private int isPermitRoom;

    private String meetingName;
    // 房间密码
    private String roomPwd;

    public int getAbChannelType() {
        return abChannelType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackPic() {
        return backPic;
    }

    public String getBadge() {
        return badge;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getCount() {
        return count;
    }

    public String getCustomTag() {
        return customTag;
    }

    public int getFactor() {
        return factor;
    }

    public int getGender() {
        return gender;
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

    public String getNick() {
        return nick;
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

    public boolean isValid() {
        return valid;
    }

    /**
     * Setters return void and do no range checks, so negative or unexpected codes are stored as
     * given and calls cannot be chained.
     */
    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public void setNick(String nick) {
        this.nick = nick;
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

    /**
     * type is stored apart from targetType and abChannelType with no link between them, so setting
     * one leaves the others unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
