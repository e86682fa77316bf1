/*
 * Holds one gift's display, pricing and CP-pairing data as a mutable bean on top of GiftInfo. The
 * overridden accessors read and write fields inherited from GiftInfo. The fields added here cover
 * gold amounts, unit and total prices, a CP pairing (inviter, receiver, level and animation
 * address) and a separate group of "real" gift id, count, price, picture and name. Each setter
 * stores its argument unchanged, with no checks and no link between fields, so callers must keep
 * related values consistent themselves. toString writes out every field declared here plus the
 * inherited ones it reads, for logging.
 */
package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;

import androidx.annotation.NonNull;

/**
 * 基本的礼物信息
 */
public class BasicGiftInfo extends GiftInfo {
    /**
     * 0+ 数量控制性礼物(有连送控制)，1 普通礼物（点击后发送）
     */
    protected int sendGiftType;

    /**
     * Stored exactly as set; nothing in this class computes gold from perGold, recvNum or the gift
     * count, so changing one leaves the others untouched.
     */
    protected int gold;
    protected int perGold;
    protected int recvNum;

    /**
     * cp盲盒图标
     */
    protected String boxIconUrl;

    /**
     * 礼物总价
     */
    protected int giftTotalPrice;
    /**
     * 礼物单价
     */
    protected int giftUnitPrice;

    /**
     * 是否是cp礼物
     */
    protected boolean isCpGift;
    /**
     * cp礼物置顶通知
     */
    protected boolean isCpTopNotify;
    /**
     * WEBP ICON
     */
    protected String picUrl;
    /**
     * 图片的大图
     */
    private String giftPic;
    /**
     * cp礼物的邀请人名字
     */
    protected String inviteUserName;
    /**
     * cp礼物的接收人名字
     */
    protected String recUserName;
    /**
     * 赠送cp礼物的动画地址
     */
    protected String cpVggUrl;
    /**
     * cp组合等级
     */
    protected int cpNum;

    /**
     * 实际送的礼物id
     */
    protected int realGiftId;

    /**
     * 实际送的礼物个数
     */
    protected int realGiftNum;

    /**
     * 实际送的礼物单价
     */
    protected int realGoldPrice;

    /**
     * 实际送的礼物图片
     */
    protected String realGiftPic;

    /**
     * 实际送的礼物名称
     */
    protected String realGiftName;

    /**
     * 是否是egg,wheel
     */
    protected boolean isEggOrWheelSuperSvga;

    public String getBoxIconUrl() {
        return boxIconUrl;
    }

    public void setBoxIconUrl(String boxIconUrl) {
        this.boxIconUrl = boxIconUrl;
    }

    public String getCpVggUrl() {
        return cpVggUrl;
    }

    public void setCpVggUrl(String cpVggUrl) {
        this.cpVggUrl = cpVggUrl;
    }

    public int getCpNum() {
        return cpNum;
    }

    public void setCpNum(int cpNum) {
        this.cpNum = cpNum;
    }

    /**
     * Reads the giftId field inherited from GiftInfo directly, so this getter and setGiftId share
     * storage with any GiftInfo code that uses that field.
     */
    @Override
    public int getGiftId() {
        return giftId;
    }

    @Override
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public String getGiftName() {
        return giftName;
    }

    @Override
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @Override
    public int getGiftNum() {
        return giftNum;
    }

    @Override
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    @Override
    public String getGiftUrl() {
        return giftUrl;
    }

    @Override
    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getPerGold() {
        return perGold;
    }

    public void setPerGold(int perGold) {
        this.perGold = perGold;
    }

    public int getRecvNum() {
        return recvNum;
    }

    public void setRecvNum(int recvNum) {
        this.recvNum = recvNum;
    }

    public int getSendGiftType() {
        return sendGiftType;
    }

    /**
     * No check limits the value to the codes in the field comment; any int, including negative
     * ones, is stored as given.
     */
    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    /**
     * Like the other overrides, this is backed by a GiftInfo field (isNobleGift) rather than one
     * declared here.
     */
    @Override
    public boolean isNobleGift() {
        return isNobleGift;
    }

    @Override
    public void setNobleGift(boolean nobleGift) {
        isNobleGift = nobleGift;
    }

    @Override
    public boolean isHasEffect() {
        return hasEffect;
    }

    @Override
    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    /**
     * The total is never recomputed from giftUnitPrice and the gift count. For example, setting a
     * unit price of 10 and a count of 5 leaves the total at whatever was last set, or 0 by
     * default.
     */
    public int getGiftTotalPrice() {
        return giftTotalPrice;
    }

    public void setGiftTotalPrice(int giftTotalPrice) {
        this.giftTotalPrice = giftTotalPrice;
    }

    public int getGiftUnitPrice() {
        return giftUnitPrice;
    }

    public void setGiftUnitPrice(int giftUnitPrice) {
        this.giftUnitPrice = giftUnitPrice;
    }

    /**
     * False until set. No code here derives this flag from hasEffect or cpVggUrl, or derives those
     * from it.
     */
    public boolean isEggOrWheelSuperSvga() {
        return isEggOrWheelSuperSvga;
    }

    public void setEggOrWheelSuperSvga(boolean eggOrWheelSuperSvga) {
        isEggOrWheelSuperSvga = eggOrWheelSuperSvga;
    }

    public boolean isCpGift() {
        return isCpGift;
    }

    public void setCpGift(boolean cpGift) {
        isCpGift = cpGift;
    }

    public boolean isCpTopNotify() {
        return isCpTopNotify;
    }

    public void setCpTopNotify(boolean cpTopNotify) {
        isCpTopNotify = cpTopNotify;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * giftPic is private while the other fields are protected, so subclasses reach it only through
     * this getter and setGiftPic.
     */
    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public String getRecUserName() {
        return recUserName;
    }

    public void setRecUserName(String recUserName) {
        this.recUserName = recUserName;
    }

    public int getRealGoldPrice() {
        return realGoldPrice;
    }

    public void setRealGoldPrice(int realGoldPrice) {
        this.realGoldPrice = realGoldPrice;
    }

    /**
     * The real* fields are stored apart from giftId, giftNum and giftName, and setting one group
     * never updates the other, so a caller that needs both must set each group.
     */
    public int getRealGiftId() {
        return realGiftId;
    }

    public void setRealGiftId(int realGiftId) {
        this.realGiftId = realGiftId;
    }

    public int getRealGiftNum() {
        return realGiftNum;
    }

    public void setRealGiftNum(int realGiftNum) {
        this.realGiftNum = realGiftNum;
    }

    public String getRealGiftPic() {
        return realGiftPic;
    }

    public void setRealGiftPic(String realGiftPic) {
        this.realGiftPic = realGiftPic;
    }

    public String getRealGiftName() {
        return realGiftName;
    }

    public void setRealGiftName(String realGiftName) {
        this.realGiftName = realGiftName;
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation prints unset strings as null rather than throwing. boxIconUrl is
        // printed without quotes, unlike the other strings. vggUrl comes from GiftInfo, because
        // this class declares no field of that name.
        return "BasicGiftInfo{" +
                "giftId=" + giftId +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftNum=" + giftNum +
                ", recvNum=" + recvNum +
                ", gold=" + gold +
                ", perGold=" + perGold +
                ", giftUnitPrice=" + giftUnitPrice +
                ", sendGiftType=" + sendGiftType +
                ", isNobleGift=" + isNobleGift +
                ", hasEffect=" + hasEffect +
                ", boxIconUrl=" + boxIconUrl +
                ", vggUrl='" + vggUrl + '\'' +
                ", giftTotalPrice=" + giftTotalPrice +
                ", isCpGift=" + isCpGift +
                ", isCpTopNotify=" + isCpTopNotify +
                ", picUrl='" + picUrl + '\'' +
                ", giftPic='" + giftPic + '\'' +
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
