/*
 * Carries a matched stranger's profile: ids, nickname, gender, avatar, fan count, operator status,
 * description, a voice reference with its duration, a birth value and a tone label. The object is
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * twelve fields in one fixed sequence, with ints, strings and the single long mixed together. A
 * field added on one side must therefore be added at the same position on the other. toString
 * prints every field for logging.
 */
package com.pelridor.xchat_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音聊匹配陌生人信息
 */

public class AudioMatchRandomInfo implements Parcelable {

    private int uid;
    private int selnerexNo;
    private String nick;
    private int gender;
    private String avatar;
    private int fansNum;
    private int operatorStatus;
    private String userDesc;
    private String userVoice;
    private int voiceDura;
    /**
     * The only long field, so it is written with writeLong and read with readLong; reading it as
     * an int would shift every later read.
     */
    private long birth;
    private String masterTone;

    public int getUid() {
        return uid;
    }

    public int getSelnerexNo() {
        return selnerexNo;
    }

    public String getNick() {
        return nick;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getOperatorStatus() {
        return operatorStatus;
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

    public long getBirth() {
        return birth;
    }

    public String getMasterTone() {
        return masterTone;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSelnerexNo(int selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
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

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setMasterTone(String masterTone) {
        this.masterTone = masterTone;
    }

    /**
     * Every string field except masterTone is wrapped in quotes, so a null nick prints as 'null'
     * while a null masterTone prints as bare null.
     */
    @Override
    public String toString() {
        return "AudioMatchRandomInfo{" +
                "uid=" + uid +
                ", selnerexNo=" + selnerexNo +
                ", nick='" + nick + '\'' +
                ", gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", fansNum=" + fansNum +
                ", operatorStatus=" + operatorStatus +
                ", userDesc='" + userDesc + '\'' +
                ", userVoice='" + userVoice + '\'' +
                ", voiceDura=" + voiceDura +
                ", birth=" + birth +
                ", masterTone=" + masterTone +
                '}';
    }

    /**
     * For callers that fill the object through setters; all ints start at 0 and all strings at
     * null.
     */
    public AudioMatchRandomInfo() {
    }

    /**
     * Reads uid, selnerexNo, nick, gender, avatar, fansNum, operatorStatus, userDesc, userVoice,
     * voiceDura, birth, then masterTone, which is exactly the write order. A Parcel stores no
     * field names, so a mismatch silently puts values into the wrong fields.
     */
    protected AudioMatchRandomInfo(Parcel in) {
        this.uid = in.readInt();
        this.selnerexNo = in.readInt();
        this.nick = in.readString();
        this.gender = in.readInt();
        this.avatar = in.readString();
        this.fansNum = in.readInt();
        this.operatorStatus = in.readInt();
        this.userDesc = in.readString();
        this.userVoice = in.readString();
        this.voiceDura = in.readInt();
        this.birth = in.readLong();
        this.masterTone = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static and keep
     * the name CREATOR.
     */
    public static final Parcelable.Creator<AudioMatchRandomInfo> CREATOR = new Parcelable.Creator<AudioMatchRandomInfo>() {
        @Override
        public AudioMatchRandomInfo createFromParcel(Parcel source) {
            return new AudioMatchRandomInfo(source);
        }

        @Override
        public AudioMatchRandomInfo[] newArray(int size) {
            return new AudioMatchRandomInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags; writeString accepts null strings, and readString returns them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.selnerexNo);
        dest.writeString(this.nick);
        dest.writeInt(this.gender);
        dest.writeString(this.avatar);
        dest.writeInt(this.fansNum);
        dest.writeInt(this.operatorStatus);
        dest.writeString(this.userDesc);
        dest.writeString(this.userVoice);
        dest.writeInt(this.voiceDura);
        dest.writeLong(this.birth);
        dest.writeString(this.masterTone);
    }
}
