/*
 * Holds one room list entry as a mutable bean, with room fields, fields such as nick, avatar and
 * gender, and the values recomSeq and score. Getters and setters read and write single fields
 * without checks, and no field is derived from another. showTitle is declared with its accessors
 * ahead of the other fields but behaves like them. toString lists every field in declaration
 * order.
 */
package com.pelridor.xchat_core.find.bean;

public class RoomListBeanX {
    /**
     * showTitle starts as null like the other Strings. Nothing here sets it from title, so the two
     * can differ.
     */
    private String showTitle;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    private boolean alarmEnable;
    private String avatar;
    private String backPic;
    private int calcSumDataIndex;
    private String roomPwd;
    /**
     * badge is a String that reads null until set, and this bean supplies no default for it.
     */
    private String badge;
    private int count;
    /**
     * selnerexNo and uid are long here, unlike the int fields of the same names in
     * RecommendModuleInfo and ReopenRoomInfo. Assigning to those needs a narrowing cast that can
     * drop high bits.
     */
    private long selnerexNo;
    private int gender;
    private int isPermitRoom;
    private int isRecom;
    private String nick;
    /**
     * onlineNum and count are separate int fields with separate setters, and this bean never keeps
     * one in step with the other.
     */
    private int onlineNum;
    private int operatorStatus;
    /**
     * recomSeq is a plain int. This bean does no sorting or comparing, so any ordering by recomSeq
     * or score happens in callers.
     */
    private int recomSeq;
    private String roomDesc;
    private long roomId;
    private String roomTag;
    /**
     * score is a double, the only floating-point value in this bean. In toString, Double.toString
     * renders 3 as 3.0 and 0.1+0.2 as 0.30000000000000004.
     */
    private double score;
    private int tagId;
    private String tagPict;
    /**
     * targetType and type are distinct int fields, and setting one does not change the other.
     */
    private int targetType;
    private int timeInterval;
    private String title;
    private int type;
    private long uid;

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public int getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public int getRecomSeq() {
        return recomSeq;
    }

    public void setRecomSeq(int recomSeq) {
        this.recomSeq = recomSeq;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Takes a long, so RecommendModuleInfo.getUid() and ReopenRoomInfo.getUid(), both int, widen
     * into it with no cast and no loss.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Most String fields print inside single quotes, but showTitle prints bare, so a null
     * showTitle and a showTitle holding the text null look the same. The long uid and roomId print
     * in full.
     */
    @Override
    public String toString() {
        return "RoomListBeanX{" +
                "showTitle=" + showTitle +
                ", alarmEnable=" + alarmEnable +
                ", avatar=\'" + avatar + '\'' +
                ", backPic=\'" + backPic + '\'' +
                ", calcSumDataIndex=" + calcSumDataIndex +
                ", roomPwd=\'" + roomPwd + '\'' +
                ", badge=\'" + badge + '\'' +
                ", count=" + count +
                ", selnerexNo=" + selnerexNo +
                ", gender=" + gender +
                ", isPermitRoom=" + isPermitRoom +
                ", isRecom=" + isRecom +
                ", nick=\'" + nick + '\'' +
                ", onlineNum=" + onlineNum +
                ", operatorStatus=" + operatorStatus +
                ", recomSeq=" + recomSeq +
                ", roomDesc=\'" + roomDesc + '\'' +
                ", roomId=" + roomId +
                ", roomTag=\'" + roomTag + '\'' +
                ", score=" + score +
                ", tagId=" + tagId +
                ", tagPict=\'" + tagPict + '\'' +
                ", targetType=" + targetType +
                ", timeInterval=" + timeInterval +
                ", title=\'" + title + '\'' +
                ", type=" + type +
                ", uid=" + uid +
                '}';
    }
}
