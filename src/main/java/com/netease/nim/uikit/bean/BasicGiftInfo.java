/*
 * Holds gift details for display and messages as a plain bean on top of GiftInfo, with no logic
 * beyond field access. The overridden accessors read and write fields that GiftInfo declares
 * (giftId, giftName, giftNum, giftUrl, hasEffect, isNobleGift), so both classes share one copy of
 * each. No setter checks its input, so negative counts or prices and null strings are stored as
 * given.
 */
package com.netease.nim.uikit.bean;

import androidx.annotation.NonNull;

public class BasicGiftInfo extends GiftInfo{

    /**
     * Fields are protected so subclasses can use them directly, apart from giftPic below.
     */
    protected int recvNum;
    protected int gold;
    protected int perGold;
    protected int giftUnitPrice;
    /**
     * The only private field here, so subclasses must go through getGiftPic and setGiftPic.
     */
    private String giftPic;
    protected int sendGiftType;

    /**
     * Each of these is set on its own; nothing derives one from another. For example,
     * giftTotalPrice is not computed from giftUnitPrice and giftNum and must be set explicitly.
     */
    protected String boxIconUrl;
    protected int giftTotalPrice;
    protected boolean isCpGift;
    protected boolean isCpTopNotify;
    protected String picUrl;
    protected String inviteUserName;
    protected String recUserName;
    protected String cpVggUrl;
    protected int cpNum;
    /**
     * The realGift fields are stored apart from giftId, giftName and giftNum, and nothing keeps
     * the two groups in step.
     */
    protected int realGiftId;
    protected String realGiftPic;
    protected String realGiftName;
    protected int realGoldPrice;
    protected int realGiftNum;
    protected boolean isEggOrWheelSuperSvga;

    public String getBoxIconUrl() {
        return boxIconUrl;
    }

    public int getCpNum() {
        return cpNum;
    }

    public String getCpVggUrl() {
        return cpVggUrl;
    }

    /**
     * Returns GiftInfo's field directly, as do the other overridden getters, so a value set
     * through the parent is seen here too.
     */
    @Override
    public int getGiftId() {
        return giftId;
    }

    @Override
    public String getGiftName() {
        return giftName;
    }

    @Override
    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getGiftTotalPrice() {
        return giftTotalPrice;
    }

    public int getGiftUnitPrice() {
        return giftUnitPrice;
    }

    @Override
    public String getGiftUrl() {
        return giftUrl;
    }

    public int getGold() {
        return gold;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public int getPerGold() {
        return perGold;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRealGiftId() {
        return realGiftId;
    }

    public String getRealGiftName() {
        return realGiftName;
    }

    public int getRealGiftNum() {
        return realGiftNum;
    }

    public String getRealGiftPic() {
        return realGiftPic;
    }

    public int getRealGoldPrice() {
        return realGoldPrice;
    }

    public String getRecUserName() {
        return recUserName;
    }

    public int getRecvNum() {
        return recvNum;
    }

    public int getSendGiftType() {
        return sendGiftType;
    }

    /**
     * Under JavaBeans naming, bean tools treat isCpGift and setCpGift as one property named
     * cpGift, not isCpGift; the other boolean accessor pairs follow the same pattern.
     */
    public boolean isCpGift() {
        return isCpGift;
    }

    public boolean isCpTopNotify() {
        return isCpTopNotify;
    }

    public boolean isEggOrWheelSuperSvga() {
        return isEggOrWheelSuperSvga;
    }

    @Override
    public boolean isHasEffect() {
        return hasEffect;
    }

    @Override
    public boolean isNobleGift() {
        return isNobleGift;
    }

    public void setBoxIconUrl(String boxIconUrl) {
        this.boxIconUrl = boxIconUrl;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setCpGift(boolean cpGift) {
        isCpGift = cpGift;
    }

    public void setCpNum(int cpNum) {
        this.cpNum = cpNum;
    }

    public void setCpTopNotify(boolean cpTopNotify) {
        isCpTopNotify = cpTopNotify;
    }

    public void setCpVggUrl(String cpVggUrl) {
        this.cpVggUrl = cpVggUrl;
    }

    public void setEggOrWheelSuperSvga(boolean eggOrWheelSuperSvga) {
        isEggOrWheelSuperSvga = eggOrWheelSuperSvga;
    }

    /**
     * Writes the inherited field, so GiftInfo code reading giftId sees the new value.
     */
    @Override
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @Override
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGiftTotalPrice(int giftTotalPrice) {
        this.giftTotalPrice = giftTotalPrice;
    }

    public void setGiftUnitPrice(int giftUnitPrice) {
        this.giftUnitPrice = giftUnitPrice;
    }

    @Override
    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    @Override
    public void setNobleGift(boolean nobleGift) {
        isNobleGift = nobleGift;
    }

    public void setPerGold(int perGold) {
        this.perGold = perGold;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRealGiftId(int realGiftId) {
        this.realGiftId = realGiftId;
    }

    public void setRealGiftName(String realGiftName) {
        this.realGiftName = realGiftName;
    }

    public void setRealGiftNum(int realGiftNum) {
        this.realGiftNum = realGiftNum;
    }

    public void setRealGiftPic(String realGiftPic) {
        this.realGiftPic = realGiftPic;
    }

    public void setRealGoldPrice(int realGoldPrice) {
        this.realGoldPrice = realGoldPrice;
    }

    public void setRecUserName(String recUserName) {
        this.recUserName = recUserName;
    }

    public void setRecvNum(int recvNum) {
        this.recvNum = recvNum;
    }

    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    /**
     * Includes the inherited vggUrl, which has no accessor in this class. giftPic and boxIconUrl
     * are printed without quotes, unlike the other strings.
     */
    @NonNull
    @Override
    public String toString() {
        return "BasicGiftInfo{" +
                "giftId=" + giftId +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftNum=" + giftNum +
                ", recvNum=" + recvNum +
                ", gold=" + gold +
                ", perGold=" + perGold +
                ", giftUnitPrice=" + giftUnitPrice +
                ", giftPic=" + giftPic +
                ", sendGiftType=" + sendGiftType +
                ", isNobleGift=" + isNobleGift +
                ", hasEffect=" + hasEffect +
                ", boxIconUrl=" + boxIconUrl +
                ", vggUrl='" + vggUrl + '\'' +
                ", giftTotalPrice=" + giftTotalPrice +
                ", isCpGift=" + isCpGift +
                ", isCpTopNotify=" + isCpTopNotify +
                ", picUrl='" + picUrl + '\'' +
                ", inviteUserName='" + inviteUserName + '\'' +
                ", recUserName='" + recUserName + '\'' +
                ", cpVggUrl='" + cpVggUrl + '\'' +
                ", cpNum=" + cpNum +
                ", realGiftId=" + realGiftId +
                ", realGiftPic='" + realGiftPic + '\'' +
                ", realGiftName='" + realGiftName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", realGoldPrice=" + realGoldPrice +
                ", realGiftNum=" + realGiftNum +
                ", isEggOrWheelSuperSvga=" + isEggOrWheelSuperSvga +
                '}';
    }
}
