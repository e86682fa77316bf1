/*
 * Carries one small-gift event through the ribbon queue as a subclass of
 * EnterRibbonView.BaseItemData: gift ids and URLs, sender, receivers, counts, gold amounts, a send
 * type, a background drawable, a surprise flag, a combo count and a list of lucky multipliers.
 * Apart from plain getters and setters, isBurstGold is the only logic: it is derived from
 * luckyMults, and SmallGiftRibbonAdapter uses it both to choose the static count display and to
 * play the gold effects.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;
import com.pelridor.xchat_core.gift.GiftLuckyMults;

import java.util.Arrays;
import java.util.List;

/**
 * Name    : SmallGiftRibbonData
 * Describe: 小礼物Ribbon数据
 */
public class SmallGiftRibbonData extends EnterRibbonView.BaseItemData {
    /**
     * This message id is separate from the base class's ribbon message id; toString prints both.
     */
    private String msgId;
    private int giftId;//礼物Id
    private String giftVggUrl;//礼物的flash
    private String giftPreviewUrl;//礼物预览
    private String avatarUrl;//头像
    private long fromUid;//发送者id
    private String fromUser;//发送者昵称
    /**
     * Receiver ids are kept as a list reference from the setter, while toUser holds the names as a
     * single string.
     */
    private List<Long> toUidList;//接收者对象
    private String toUser;//接收者昵称列表
    private int giftNum;//礼物数量
    private int recvNum;//本次接收礼物数
    private int gold;//钻石数
    private int totalGold;//总钻石数
    /**
     * SmallGiftRibbonAdapter treats values 1 and 2 as the cases where toUser is shown untrimmed;
     * other values get a 10-character limit.
     */
    private int sendType;
    /**
     * A drawable resource id that the adapter passes straight to setBackgroundResource, so it
     * should be a real drawable id; it stays 0 until set.
     */
    private int bgResId;//背景图
    private boolean isSurpriseGift;//惊喜礼物
    /**
     * The adapter reads only values above 0 here; such a value replaces giftNum as the count shown
     * and makes the count static.
     */
    private int clickNum;//连刷数量(>0有效)
    private List<GiftLuckyMults> luckyMults;//倍数集合
    private String mutlLink;//倍数跳转链接

    /**
     * Leaves the base class's id at whatever its no-argument constructor sets.
     */
    public SmallGiftRibbonData() {
    }

    /**
     * Passes the id to the base class; nothing in this class reads it back.
     */
    public SmallGiftRibbonData(int id) {
        super(id);
    }

    /**
     * True only for a non-null, non-empty list. A list holding only zero multipliers still counts
     * as burst, so the adapter draws a static count yet plays no gold effect.
     */
    public boolean isBurstGold() {
        return luckyMults != null && luckyMults.size() > 0;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @DrawableRes
    public int getBgResId() {
        return bgResId;
    }

    public int getClickNum() {
        return clickNum;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getFromUser() {
        return fromUser;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftPreviewUrl() {
        return giftPreviewUrl;
    }

    public String getGiftVggUrl() {
        return giftVggUrl;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<GiftLuckyMults> getLuckyMults() {
        return luckyMults;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMutlLink() {
        return mutlLink;
    }

    public int getRecvNum() {
        return recvNum;
    }

    public int getSendType() {
        return sendType;
    }

    public List<Long> getToUidList() {
        return toUidList;
    }

    public String getToUser() {
        return toUser;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public boolean isSurpriseGift() {
        return isSurpriseGift;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBgResId(@DrawableRes int bgResId) {
        this.bgResId = bgResId;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPreviewUrl(String giftPreviewUrl) {
        this.giftPreviewUrl = giftPreviewUrl;
    }

    public void setGiftVggUrl(String giftVggUrl) {
        this.giftVggUrl = giftVggUrl;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change what
     * isBurstGold returns.
     */
    public void setLuckyMults(List<GiftLuckyMults> luckyMults) {
        this.luckyMults = luckyMults;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMutlLink(String mutlLink) {
        this.mutlLink = mutlLink;
    }

    public void setRecvNum(int recvNum) {
        this.recvNum = recvNum;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * The parameter is named surpriseGift while the field is isSurpriseGift, which is why the
     * assignment has no "this." prefix.
     */
    public void setSurpriseGift(boolean surpriseGift) {
        isSurpriseGift = surpriseGift;
    }

    public void setToUidList(List<Long> toUidList) {
        this.toUidList = toUidList;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    @NonNull
    @Override
    public String toString() {
        // A null luckyMults prints as "[]", the same as an empty list, so logs cannot tell the two
        // apart; isBurstGold at the end shows which way the adapter will treat the item.
        return "SmallGiftRibbonData{" +
                "ribbonMsgId=" + getRibbonMsgId() +
                ", msgId=" + msgId +
                ", giftId=" + giftId +
                ", giftVggUrl='" + giftVggUrl + '\'' +
                ", giftPreviewUrl='" + giftPreviewUrl + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", fromUid=" + fromUid +
                ", fromUser='" + fromUser + '\'' +
                ", toUidList=" + toUidList +
                ", toUser='" + toUser + '\'' +
                ", giftNum=" + giftNum +
                ", recvNum=" + recvNum +
                ", gold=" + gold +
                ", totalGold=" + totalGold +
                ", sendType=" + sendType +
                ", bgResId=" + bgResId +
                ", isSurpriseGift=" + isSurpriseGift +
                ", clickNum=" + clickNum +
                ", luckyMults=" + (luckyMults != null ? Arrays.toString(luckyMults.toArray()) : "[]") +
                ", mutlLink=" + mutlLink +
                ", isBurstGold=" + isBurstGold() +
                '}';
    }
}
