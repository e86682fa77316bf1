/*
 * Carries the data of one CP gift notice: title, description, picture, the inviter's uid, name and
 * avatar, the gift, a status code, a record id, the receiver uid, a CP level and an animation
 * address. Fields use boxed types, so an absent value stays null. The class is Serializable, and
 * every field type is itself serializable, so whole instances can be passed or stored. Accessors
 * are plain reads and writes, except the two uid accessors, which convert between long and Long.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * cp 礼物信息弹框信息实体
 */
public class CpGiftReceiveInfo implements Serializable {

    private String title;
    /**
     * 描述信息
     */
    private String desc;
    /**
     * 礼物图标
     */
    private String picUrl;
    private Long inviteUid;
    private String inviteName;
    private String inviteAvatar;
    private Integer giftId;
    private String giftName;
    /**
     * 1=cp礼物组合，2=cp等级提升，3=解除CP关系
     */
    private Integer status;
    private Integer recordId;
    private Long recUid;
    /**
     * status =1或者2的时候有值
     */
    private Integer cpGiftLevel;
    private String vggUrl;

    public Integer getCpGiftLevel() {
        return cpGiftLevel;
    }

    public void setCpGiftLevel(Integer cpGiftLevel) {
        this.cpGiftLevel = cpGiftLevel;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Unboxes inviteUid, so this throws NullPointerException while the field is still null.
     * setInviteUid boxes its long argument, after which this getter returns normally.
     */
    public long getInviteUid() {
        return inviteUid;
    }

    public void setInviteUid(long inviteUid) {
        this.inviteUid = inviteUid;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getInviteAvatar() {
        return inviteAvatar;
    }

    public void setInviteAvatar(String inviteAvatar) {
        this.inviteAvatar = inviteAvatar;
    }

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Stored without checking against the documented codes 1 to 3. cpGiftLevel is neither cleared
     * nor required by the status, so a status of 3 set after a level keeps both values.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    /**
     * The same unboxing rule as getInviteUid applies: call this only after recUid holds a value.
     */
    public long getRecUid() {
        return recUid;
    }

    public void setRecUid(long recUid) {
        this.recUid = recUid;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null inviteUid or recUid is printed as null here instead
        // of throwing as the getters would.
        return "CpGiftReceiveInfo{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", inviteUid=" + inviteUid +
                ", inviteName='" + inviteName + '\'' +
                ", inviteAvatar='" + inviteAvatar + '\'' +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", status=" + status +
                ", recordId=" + recordId +
                ", recUid=" + recUid +
                ", cpGiftLevel=" + cpGiftLevel +
                ", vggUrl='" + vggUrl + '\'' +
                '}';
    }
}
