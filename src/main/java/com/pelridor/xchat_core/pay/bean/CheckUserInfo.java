/*
 * Plain mutable holder of a user's profile, counts and option settings. It has no logic and no
 * validation, so each getter returns exactly what its setter last stored, or the Java default of
 * 0, false or null if the setter was never called.
 */
package com.pelridor.xchat_core.pay.bean;

public class CheckUserInfo {

    /**
     * uid and selnerexNo are separate long values; setting one never changes the other.
     */
    private long uid;
    private long selnerexNo;
    private String phone;
    private String avatar;
    private String nick;
    private int gender;
    /**
     * Stored as a raw long with no date conversion here, as is createTime.
     */
    private long birth;
    private String userVoice;
    /**
     * A plain int with no unit applied in this class.
     */
    private int voiceDura;
    private long createTime;
    /**
     * Counts are not range-checked, so negative values are kept as given.
     */
    private int fansNum;
    private int followNum;
    /**
     * An int rather than a boolean; any value is accepted.
     */
    private int defUser;
    private boolean voiceHide;
    private boolean hasRegPacket;
    private boolean hasPrettySelnerexNo;
    /**
     * The five option fields are ints with no allowed range enforced here.
     */
    private int monentNoticeOption;
    private int focusNoticeOption;
    private int roomNoticeOption;
    private int sysNoticeOption;
    private int soundNoticeOption;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public boolean isVoiceHide() {
        return voiceHide;
    }

    public void setVoiceHide(boolean voiceHide) {
        this.voiceHide = voiceHide;
    }

    /**
     * Under JavaBeans naming, isHasRegPacket maps to the property hasRegPacket; renaming the
     * getter changes that derived name.
     */
    public boolean isHasRegPacket() {
        return hasRegPacket;
    }

    public void setHasRegPacket(boolean hasRegPacket) {
        this.hasRegPacket = hasRegPacket;
    }

    public boolean isHasPrettySelnerexNo() {
        return hasPrettySelnerexNo;
    }

    public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
        this.hasPrettySelnerexNo = hasPrettySelnerexNo;
    }

    public int getMonentNoticeOption() {
        return monentNoticeOption;
    }

    public void setMonentNoticeOption(int monentNoticeOption) {
        this.monentNoticeOption = monentNoticeOption;
    }

    public int getFocusNoticeOption() {
        return focusNoticeOption;
    }

    public void setFocusNoticeOption(int focusNoticeOption) {
        this.focusNoticeOption = focusNoticeOption;
    }

    public int getRoomNoticeOption() {
        return roomNoticeOption;
    }

    public void setRoomNoticeOption(int roomNoticeOption) {
        this.roomNoticeOption = roomNoticeOption;
    }

    public int getSysNoticeOption() {
        return sysNoticeOption;
    }

    public void setSysNoticeOption(int sysNoticeOption) {
        this.sysNoticeOption = sysNoticeOption;
    }

    public int getSoundNoticeOption() {
        return soundNoticeOption;
    }

    public void setSoundNoticeOption(int soundNoticeOption) {
        this.soundNoticeOption = soundNoticeOption;
    }
}
