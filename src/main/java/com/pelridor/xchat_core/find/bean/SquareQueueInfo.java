/*
 * Holds one queue entry as a mutable bean, linking two CpUserBean references, inviteUser and
 * recUser, with gift, level, timing and display values. Getters return and setters store the
 * CpUserBean references directly, so changes made to those objects elsewhere are visible through
 * this bean. toString joins every field into one line.
 */
package com.pelridor.xchat_core.find.bean;

public class SquareQueueInfo {

    private int cpGiftLevel;
    private int closeLevel;
    /**
     * countTime is an int whose unit is not fixed here, and setCountTime stores any value,
     * including 0 or negative ones.
     */
    private int countTime;
    private String desc;
    /**
     * first and second are independent ints, and no ordering between them is enforced.
     */
    private int first;
    private int giftId;
    /**
     * inviteUser and recUser read null until set, so code that calls methods on them must check
     * for null first.
     */
    private CpUserBean inviteUser;
    private String picUrl;
    private CpUserBean recUser;
    private long roomUid;
    private int second;
    private String title;

    public int getCloseLevel() {
        return closeLevel;
    }

    public int getCountTime() {
        return countTime;
    }

    public int getCpGiftLevel() {
        return cpGiftLevel;
    }

    public String getDesc() {
        return desc;
    }

    public int getFirst() {
        return first;
    }

    public int getGiftId() {
        return giftId;
    }

    public CpUserBean getInviteUser() {
        return inviteUser;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public CpUserBean getRecUser() {
        return recUser;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getSecond() {
        return second;
    }

    public String getTitle() {
        return title;
    }

    public void setCloseLevel(int closeLevel) {
        this.closeLevel = closeLevel;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public void setCpGiftLevel(int cpGiftLevel) {
        this.cpGiftLevel = cpGiftLevel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setInviteUser(CpUserBean inviteUser) {
        this.inviteUser = inviteUser;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRecUser(CpUserBean recUser) {
        this.recUser = recUser;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The output starts with a bare brace and no class name. The CpUserBean fields print through
     * their own toString, or as inviteUser=null when unset.
     */
    @Override
    public String toString() {
        return "{" +
                "cpGiftLevel=" + cpGiftLevel +
                ", closeLevel=" + closeLevel +
                ", countTime=" + countTime +
                ", desc=\'" + desc + '\'' +
                ", first=" + first +
                ", giftId=" + giftId +
                ", inviteUser=" + inviteUser +
                ", picUrl=\'" + picUrl + '\'' +
                ", recUser=" + recUser +
                ", roomUid=" + roomUid +
                ", second=" + second +
                ", title=\'" + title + '\'' +
                '}';
    }
}
