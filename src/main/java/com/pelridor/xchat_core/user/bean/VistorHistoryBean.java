/*
 * Holds one entry of a visitor history: who visited, with avatar, nick, gender and headwear, and
 * when, as both visitTime and visitTimeFormat. Values are stored and returned as supplied, and no
 * formatting is done here.
 */
package com.pelridor.xchat_core.user.bean;

public class VistorHistoryBean {

    private String avatar;
    private int gender;
    private String headwearUrl;
    private String headwearName;
    private String nick;
    /**
     * uid is a long here, while UserRoomRole keeps uid as a String, so convert when matching
     * across them.
     */
    private long uid;
    /**
     * Both time fields are Strings set independently; this class never derives visitTimeFormat
     * from visitTime.
     */
    private String visitTime;
    private String visitTimeFormat;

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisitTimeFormat() {
        return visitTimeFormat;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitTimeFormat(String visitTimeFormat) {
        this.visitTimeFormat = visitTimeFormat;
    }
}
