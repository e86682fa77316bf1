/*
 * Holds one record of account, device, count and voice fields as a mutable bean. Every getter
 * returns its field as stored, and every setter overwrites it with no check, so values such as a
 * negative fansNum or voiceDura are kept as given. Fields the caller never sets stay at Java
 * defaults: 0 for the int and long fields, false for the booleans and null for the Strings. No
 * field depends on another, so the setters may be called in any order.
 */
package com.pelridor.xchat_core.find.bean;

public class RecommendModuleInfo {
    private String app;
    private String appVersion;
    private String avatar;
    private String channel;
    /**
     * birth, createTime and updateTime are the long fields here. Reading one into an int variable
     * needs a cast that keeps only the low 32 bits, so 4294967297L would become 1.
     */
    private long birth;
    private int channelType;
    private long createTime;
    private int defUser;
    private String deviceId;
    /**
     * selnerexNo and uid are int here, while RoomListBeanX keeps both as long. Values above
     * 2147483647 cannot be held here, and copying from a long needs an explicit narrowing cast.
     */
    private int selnerexNo;
    private int fansNum;
    private int followNum;
    private int gender;
    private boolean hasPrettySelnerexNo;
    /**
     * ispType, model, netType, os and osversion are free Strings with no allowed set of values
     * checked here, and each reads null until its setter runs.
     */
    private String ispType;
    private String model;
    private String netType;
    private String nick;
    private int nobleId;
    private String os;
    private String osversion;
    private String phone;
    private int uid;
    private long updateTime;
    private String userDesc;
    private String userVoice;
    /**
     * voiceDura is an int with no unit or range enforced by this bean, so a setter call with 0 or
     * a negative value is stored unchanged.
     */
    private int voiceDura;
    private boolean voiceHide;
    private int withdrawStatus;

    public String getApp() {
        return app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirth() {
        return birth;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelType() {
        return channelType;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * defUser is an int, not a boolean, so callers compare it against numbers rather than testing
     * it as true or false. This bean defines no meaning for its values.
     */
    public int getDefUser() {
        return defUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSelnerexNo() {
        return selnerexNo;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getGender() {
        return gender;
    }

    public String getIspType() {
        return ispType;
    }

    public String getModel() {
        return model;
    }

    public String getNetType() {
        return netType;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleId() {
        return nobleId;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getPhone() {
        return phone;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    /**
     * The name isHasPrettySelnerexNo follows from the boolean field hasPrettySelnerexNo. Renaming the
     * field changes the property name.
     */
    public boolean isHasPrettySelnerexNo() {
        return hasPrettySelnerexNo;
    }

    /**
     * isVoiceHide follows the same JavaBeans rule as isHasPrettySelnerexNo, giving the property
     * voiceHide, paired with setVoiceHide.
     */
    public boolean isVoiceHide() {
        return voiceHide;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSelnerexNo(int selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
        this.hasPrettySelnerexNo = hasPrettySelnerexNo;
    }

    public void setIspType(String ispType) {
        this.ispType = ispType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Takes an int, so a long uid of 2147483648 cast to int arrives here as -2147483648.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public void setVoiceHide(boolean voiceHide) {
        this.voiceHide = voiceHide;
    }

    /**
     * withdrawStatus is stored as a plain int code, and no check ties it to any other field.
     */
    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
