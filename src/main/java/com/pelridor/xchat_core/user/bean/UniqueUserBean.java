/*
 * Holds one user's pretty-number record as supplied: the number and its id, its status, its
 * duration in days, its expiry and its create and update timestamps, plus the isEver and isPresent
 * flags. It extends ChangeCheckedStatusBean, so it also carries whatever state that parent keeps.
 * Values are stored and returned without checks or conversion.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

public class UniqueUserBean extends ChangeCheckedStatusBean {

    /**
     * All three timestamps are Strings, not numbers, so they must be parsed before any comparison;
     * deciding expiry, for example, means parsing expireTimestamp and comparing it with the
     * current time.
     */
    private String createTimestamp;
    /**
     * 状态有效时间，单位：天
     */
    private int days;
    /**
     * 靓号状态有效期(时间戳)
     */
    private String expireTimestamp;
    /**
     * id, prettyNumberId and uid are distinct String fields; none is derived from another here.
     */
    private String id;
    /**
     * A plain int flag with no range check, unlike isPresent, whose 0/1 meaning is documented.
     */
    private int isEver;
    /**
     * 是否现在拥有靓号:0-没有，1-有
     */
    private int isPresent;
    private String prettyNumber;
    private String prettyNumberId;
    /**
     * An int status stored as given; no constant in this class names its values.
     */
    private int prettyNumberStatus;
    private String showType;
    private String uid;
    private String updateTimestamp;


    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public int getDays() {
        return days;
    }

    public String getExpireTimestamp() {
        return this.expireTimestamp;
    }

    public String getId() {
        return this.id;
    }

    public int getIsEver() {
        return isEver;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public String getPrettyNumber() {
        return prettyNumber;
    }

    public String getPrettyNumberId() {
        return prettyNumberId;
    }

    public int getPrettyNumberStatus() {
        return prettyNumberStatus;
    }

    public String getShowType() {
        return showType;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp)
    {
        this.createTimestamp = createTimestamp;
    }

    public void setDays(int days)
    {
        this.days = days;
    }

    public void setExpireTimestamp(String expireTimestamp)
    {
        this.expireTimestamp = expireTimestamp;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIsEver(int isEver)
    {
        this.isEver = isEver;
    }

    public void setIsPresent(int isPresent)
    {
        this.isPresent = isPresent;
    }

    public void setPrettyNumber(String prettyNumber)
    {
        this.prettyNumber = prettyNumber;
    }

    public void setPrettyNumberId(String prettyNumberId)
    {
        this.prettyNumberId = prettyNumberId;
    }

    public void setPrettyNumberStatus(int prettyNumberStatus)
    {
        this.prettyNumberStatus = prettyNumberStatus;
    }

    public void setShowType(String showType)
    {
        this.showType = showType;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setUpdateTimestamp(String updateTimestamp)
    {
        this.updateTimestamp = updateTimestamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only this class's own fields, not those inherited from ChangeCheckedStatusBean,
        // and wraps days, isEver and isPresent in quotes although they are ints, so a log line
        // reads days='30'.
        return "UniqueUserBean{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", prettyNumberId='" + prettyNumberId + '\'' +
                ", prettyNumberStatus=" + prettyNumberStatus +
                ", prettyNumber='" + prettyNumber + '\'' +
                ", days='" + days + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", createTimestamp=" + createTimestamp +
                ", updateTimestamp=" + updateTimestamp +
                ", isEver='" + isEver + '\'' +
                ", isPresent='" + isPresent + '\'' +
                ", showType='" + showType + '\'' +
                '}';
    }
}
