/*
 * Mutable snapshot of a room's state: ids, text, counters, int switches and boolean flags, with
 * one getter and one setter per field and no logic between them. Nothing is validated or derived.
 * Numeric fields read 0, booleans false and strings null until set. It defines no equals, hashCode
 * or toString, so two instances holding the same values are still unequal and print as class name
 * plus hash.
 */
package com.pelridor.xchat_core.room.bean;

/**
 * <p> 房间状态 。</p>
 */
public class RoomStatus {

    /**
     * roomId is a long but uid is an int, and setUid accepts only an int, so a uid beyond the int
     * range cannot be stored here.
     */
    private long roomId;
    private int uid;
    private String title;
    /**
     * The explicit 0 matches Java's default, so a status built without calling setOnlineNum still
     * reports zero online.
     */
    private int onlineNum = 0;
    private int count;
    private int type;
    private int operatorStatus;
    private String roomPwd;
    private String roomTag;
    private String roomDesc;
    /**
     * openTime is kept as a raw long with no unit conversion; setOpenTime stores it unchanged.
     */
    private long openTime;
    private String tagPict;
    private int tagId;
    /**
     * isPermitRoom, isRecom, officeUser, charmSwitch, charmOpen, publicChatSwitch and
     * giftEffectSwitch are ints, not booleans. Any int is accepted and stored, and what each value
     * means is left to the code that reads it.
     */
    private int isPermitRoom;
    private String avatar;
    private int officeUser;
    private int isRecom;
    private int charmSwitch;
    private int charmOpen;
    private String meetingName;
    private int publicChatSwitch;
    private int giftEffectSwitch;
    private int timeInterval;
    private int audioLevel;
    private int calcSumDataIndex;
    private String backPic;
    private int abChannelType;    //是否使用双通道
    private int factor;
    /**
     * exceptionClose and isExceptionClose are two distinct fields. isExceptionClose() and
     * setExceptionClose use the first, while isIsExceptionClose() and setIsExceptionClose use the
     * second, so setting one leaves the other unchanged.
     */
    private boolean exceptionClose;
    private boolean isExceptionClose;
    /**
     * valid and alarmEnable start as false, so a status whose setters were never called reads as
     * not valid.
     */
    private boolean valid;
    private boolean alarmEnable;

    public int getAbChannelType() {
        return abChannelType;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public String getAvatar() {
        return avatar;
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

    public int getOnlineNum() {
        return onlineNum;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setExceptionClose(boolean exceptionClose) {
        this.exceptionClose = exceptionClose;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    /**
     * The right side is the parameter, which shadows the exceptionClose field, so this line
     * assigns only isExceptionClose and leaves the exceptionClose field as it was.
     */
    public void setIsExceptionClose(boolean exceptionClose) {
        isExceptionClose = exceptionClose;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public void setMeetingName(String mMeetingName) {
        this.meetingName = mMeetingName;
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

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * roomPwd is stored exactly as passed, null or empty included; nothing here checks or
     * transforms it.
     */
    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * The snake_case parameter fills the camelCase tagPict field that getTagPict returns.
     */
    public void setTagPict(String tag_pict) {
        this.tagPict = tag_pict;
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
}
