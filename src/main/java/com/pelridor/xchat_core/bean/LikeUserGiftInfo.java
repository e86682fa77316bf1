/*
 * Holds one gift entry: id, creation time, picture, name, gold price, the express, givable,
 * time-limited, effect, noble and latest flags, plus a vgg picture URL and a noble name. The class
 * has only getters and setters, and no value is checked or derived.
 */
package com.pelridor.xchat_core.bean;

/**
* <p> 喜欢的用户 礼物实体类 </p>
*/
public class LikeUserGiftInfo {

    private int giftId;
    private long createTime;
    private String picUrl;
    /**
     * Boolean fields keep an is prefix while their setters drop it, so setCanGive writes
     * isCanGive. Any mapping by field name sees isCanGive, while mapping by bean accessors sees
     * canGive.
     */
    private boolean isExpressGift;
    private boolean isCanGive;
    private String giftName;
    private boolean isTimeLimit;
    /**
     * Set separately from vggUrl; nothing ties a true flag to a non-null URL.
     */
    private boolean hasVggPic;
    private String vggUrl;
    /**
     * Set separately from nobleName, so a noble gift may still have a null name.
     */
    private boolean isNobleGift;
    private boolean hasEffect;
    private String nobleName;
    /**
     * Held as a long, like createTime, while giftId stays an int.
     */
    private long goldPrice;
    private boolean isLatest;

    public long getCreateTime() {
        return createTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public String getNobleName() {
        return nobleName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public boolean isCanGive() {
        return isCanGive;
    }

    public boolean isExpressGift() {
        return isExpressGift;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public boolean isNobleGift() {
        return isNobleGift;
    }

    public boolean isTimeLimit() {
        return isTimeLimit;
    }

    public void setCanGive(boolean canGive) {
        isCanGive = canGive;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpressGift(boolean expressGift) {
        isExpressGift = expressGift;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setNobleGift(boolean nobleGift) {
        isNobleGift = nobleGift;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTimeLimit(boolean timeLimit) {
        isTimeLimit = timeLimit;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
