/*
 * Holds one record as plain fields with getters and setters and no logic of its own: uid, nick,
 * avatar and charmLevel, a masterTone with its int masterTonePro, a list of AuxiliaryToneListBean
 * entries, plus bestMatch, similarPerson, url, voiceScore and createDate. Nothing is validated or
 * derived, so every value is exactly what a caller or a deserializer last set.
 */
package com.pelridor.xchat_core.home;

import java.util.List;

public class AudioCardInfo {

    private String auxiliaryTone;
    /**
     * Null until set; the setter stores and the getter returns the same list reference, so changes
     * made through either side show up in this object.
     */
    private List<AuxiliaryToneListBean> auxiliaryToneList;
    private String avatar;
    private String bestMatch;
    /**
     * The int and long fields default to 0 rather than null when never set, so callers cannot tell
     * an absent value from a real zero.
     */
    private int charmLevel;
    private long createDate;
    private String masterTone;
    private int masterTonePro;
    private String nick;
    private String similarPerson;
    private long uid;
    private String url;
    private int voiceScore;

    public String getAuxiliaryTone() {
        return auxiliaryTone;
    }

    public List<AuxiliaryToneListBean> getAuxiliaryToneList() {
        return auxiliaryToneList;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBestMatch() {
        return bestMatch;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getMasterTone() {
        return masterTone;
    }

    public int getMasterTonePro() {
        return masterTonePro;
    }

    public String getNick() {
        return nick;
    }

    public String getSimilarPerson() {
        return similarPerson;
    }

    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getVoiceScore() {
        return voiceScore;
    }

    public void setAuxiliaryTone(String auxiliaryTone) {
        this.auxiliaryTone = auxiliaryTone;
    }

    public void setAuxiliaryToneList(List<AuxiliaryToneListBean> auxiliaryToneList) {
        this.auxiliaryToneList = auxiliaryToneList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBestMatch(String bestMatch) {
        this.bestMatch = bestMatch;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setMasterTone(String masterTone) {
        this.masterTone = masterTone;
    }

    public void setMasterTonePro(int masterTonePro) {
        this.masterTonePro = masterTonePro;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSimilarPerson(String similarPerson) {
        this.similarPerson = similarPerson;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoiceScore(int voiceScore) {
        this.voiceScore = voiceScore;
    }

    /**
     * One entry of auxiliaryToneList, pairing a toneName with an int tonePro the same way
     * masterTone pairs with masterTonePro at the top level; the fields default to null and 0.
     */
    public static class AuxiliaryToneListBean {
        private String toneName;
        private int tonePro;

        public String getToneName() {
            return toneName;
        }

        public int getTonePro() {
            return tonePro;
        }

        public void setToneName(String toneName) {
            this.toneName = toneName;
        }

        public void setTonePro(int tonePro) {
            this.tonePro = tonePro;
        }
    }
}
