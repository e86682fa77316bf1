/*
 * Holds one gift's catalogue data and per-user state: price, image and animation addresses,
 * special-type flags, backpack counts, selection, and resource download progress. Plain getters
 * and setters expose the protected fields, and same-package code such as GiftReceiveInfo also
 * reads those fields directly. deepCopy clones an instance through Java serialization, rebuilding
 * the object graph from bytes instead of copying references. isLuckyGift, isLuckyV3 and
 * isBagSpecialGiftType classify the gift by specialType alone. areItemsTheSame, areContentsTheSame
 * and getChangePayload compare two instances for list diffing: identity by giftId, then the
 * content a cell shows, then a Bundle naming which parts changed.
 */
package com.netease.nim.uikit.bean;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;

import com.pelridor.xchat_core.gift.WeekStarInfo;
import com.selnerex.base_core.util.DesCipherUtil;

import com.pelridor.xchat_core.gift.WeekStarInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Implementing Serializable is what lets deepCopy work, so every non-transient field added here
 * must hold a serializable value or deepCopy will fail.
 */
@DontProguardClass
public class GiftInfo implements Serializable {

    protected int localGiftType;// 本地判断的礼物类型
    protected int giftId;
    protected int giftType;
    protected boolean hasLatest;    // 是否有最新标签（新或者热）
    /**
     * 礼物标签
     */
    protected String giftTag;
    protected String giftName;
    protected int goldPrice;
    protected String giftUrl; // 礼物小图片地址
    protected String ext;// 礼物附加信息
    protected boolean hasGifPic; // 是否有gif图
    protected String gifUrl;// 礼物gif图
    protected String gifFile; // 本地gif图的存储地址
    protected boolean hasVggPic;// 是否有动图
    protected String vggUrl;// 礼物动图地址
    protected int seqNo; // 礼物展示优先级
    protected boolean hasEffect;// 控制礼物 Svga 是否播放
    protected int userGiftPurseNum;// 礼物数量
    protected int giftNum;  // 礼物赠送数量
    protected boolean isNobleGift;
    /**
     * getPids and setPids pass this array itself, not a copy, so changing the array through any
     * holder changes this gift too.
     */
    protected Long[] pids;
    /**
     * Compared in areContentsTheSame and reported under the "selected" key by getChangePayload, so
     * toggling it refreshes only the selection part of a cell.
     */
    protected boolean mIsSelected; // 是否为选中状态
    protected boolean hasTimeLimit;
    protected int giftShow;
    //盲盒
    protected boolean isBoxGift;
    protected String giftNameAr;
    /**
     * Read by the type helpers: 3 makes isLuckyGift true, 6 or 7 makes isLuckyV3 true, and 4 makes
     * isBagSpecialGiftType true.
     */
    protected int specialType; // 1 魅力榜 2 财富榜 3 幸运礼物 4 热度礼物 6/7 幸运礼物V3 8 CP礼物
    protected boolean multiple; // 倍数礼物
    protected boolean weeklyStarGift;
    protected boolean oldWeekStarGift;
    protected boolean cacheGiftInfo;
    protected boolean ableUse; // 贵族礼物是否可用
    protected int num; // 背包数量
    protected int boxLevel;
    protected int gainTime;
    protected int canClick; // 0: no double-hit (combo) on this gift
    protected int gainDiamond;
    protected int popValue;
    protected long prizePool;
    protected String topDesc;
    protected long expireTimestamp;
    protected WeekStarInfo weekStarInfo;

    /** 资源下载状态：0 成功，1 下载中，2 失败 */
    public int status;
    /** 资源下载进度 */
    public long current;
    /**
     * Together with status and current, this is compared in areContentsTheSame and
     * getChangePayload, so every progress tick marks the cell as changed and adds the "download"
     * key.
     */
    public long total;
    /** 签到奖励：经验值与累计签到天数（签到接口返回） */
    public int random_exp;
    public int signNum;

    /**
     * 拷贝对象，不能直接使用赋值
     */
    public static GiftInfo deepCopy(GiftInfo from) {
        // A null source yields null rather than an exception, so callers can pass an optional gift
        // straight through.
        if (from == null) {
            return null;
        }
        try {
            // Writes the whole object graph, including the pids Long values and weekStarInfo; if
            // any of them is not serializable, writeObject throws NotSerializableException and
            // execution lands in the catch below.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(from);
            out.flush();
            // Reading the bytes back creates a new instance of the runtime class, so copying a
            // subclass object yields that subclass, which the cast then narrows to GiftInfo.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (GiftInfo) in.readObject();
        } catch (Exception e) {
            // The checked IOException and ClassNotFoundException are rethrown unchecked with the
            // original cause attached, so callers need no try block but still see why the copy
            // failed.
            throw new IllegalStateException("GiftInfo deepCopy", e);
        }
    }

    public boolean isLuckyGift() {
        return specialType == 3;
    }

    /**
     * For example, specialType 6 returns true here but false from isLuckyGift, which tests only
     * for 3; the two checks never overlap.
     */
    public boolean isLuckyV3() {
        return specialType == 6 || specialType == 7;
    }

    public boolean isBagSpecialGiftType() {
        return specialType == 4;
    }

    /**
     * 动图地址为加密保存，这里返回解密后的地址
     */
    public String getPlainVggUrl() {
        // Passes the raw vggUrl to DesCipherUtil.decryptWithSecondaryKey on every call and caches
        // nothing, so callers that need the value repeatedly should keep the result.
        return DesCipherUtil.decryptWithSecondaryKey(getVggUrl());
    }


    @Deprecated
    public boolean isNobleGift() {
        return isNobleGift;
    }

    public int getUserGiftPurseNum(){
        return userGiftPurseNum;
    }

    public boolean isBackpackGift() {
        // This class returns false for every instance, whatever num or the other fields hold.
        return false;
    }


    public int getCanClick() {
        return canClick;
    }

    public boolean isBoxGift() {
        return isBoxGift;
    }

    public boolean isHasTimeLimit() {
        return hasTimeLimit;
    }

    public String getExt() {
        return ext;
    }

    public String getGifFile() {
        return gifFile;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGiftShow() {
        return giftShow;
    }

    public String getGiftTag() {
        return giftTag;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getLocalGiftType() {
        return localGiftType;
    }

    public Long[] getPids() {
        return pids;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public boolean isHasGifPic() {
        return hasGifPic;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setBoxGift(boolean boxGift) {
        isBoxGift = boxGift;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGifFile(String gifFile) {
        this.gifFile = gifFile;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftShow(int giftShow) {
        this.giftShow = giftShow;
    }

    public void setGiftTag(String giftTag) {
        this.giftTag = giftTag;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setHasGifPic(boolean hasGifPic) {
        this.hasGifPic = hasGifPic;
    }

    public void setHasLatest(boolean hasLatest) {
        this.hasLatest = hasLatest;
    }

    public void setHasTimeLimit(boolean hasTimeLimit) {
        this.hasTimeLimit = hasTimeLimit;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public void setLocalGiftType(int localGiftType) {
        this.localGiftType = localGiftType;
    }

    @Deprecated
    public void setNobleGift(boolean nobleGift) {
        isNobleGift = nobleGift;
    }

    public void setPids(Long[] pids) {
        this.pids = pids;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public String getGiftNameAr() {
        return giftNameAr;
    }

    public void setGiftNameAr(String giftNameAr) {
        this.giftNameAr = giftNameAr;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isWeeklyStarGift() {
        return weeklyStarGift;
    }

    public void setWeeklyStarGift(boolean weeklyStarGift) {
        this.weeklyStarGift = weeklyStarGift;
    }

    public boolean isOldWeekStarGift() {
        return oldWeekStarGift;
    }

    public void setOldWeekStarGift(boolean oldWeekStarGift) {
        this.oldWeekStarGift = oldWeekStarGift;
    }

    public boolean isCacheGiftInfo() {
        return cacheGiftInfo;
    }

    public void setCacheGiftInfo(boolean cacheGiftInfo) {
        this.cacheGiftInfo = cacheGiftInfo;
    }

    public boolean isAbleUse() {
        return ableUse;
    }

    public void setAbleUse(boolean ableUse) {
        this.ableUse = ableUse;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public int getGainTime() {
        return gainTime;
    }

    public void setGainTime(int gainTime) {
        this.gainTime = gainTime;
    }

    public int getGainDiamond() {
        return gainDiamond;
    }

    public void setGainDiamond(int gainDiamond) {
        this.gainDiamond = gainDiamond;
    }

    public int getPopValue() {
        return popValue;
    }

    public void setPopValue(int popValue) {
        this.popValue = popValue;
    }

    public long getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(long prizePool) {
        this.prizePool = prizePool;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public WeekStarInfo getWeekStarInfo() {
        return weekStarInfo;
    }

    public void setWeekStarInfo(WeekStarInfo weekStarInfo) {
        this.weekStarInfo = weekStarInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints a subset of the fields; pids goes through Arrays.toString, so the element values
        // appear instead of an array identity, and a null array prints as "null".
        return "GiftInfo{" +
                "localGiftType=" + localGiftType +
                ", giftId=" + giftId +
                ", giftType=" + giftType +
                ", giftName='" + giftName + '\'' +
                ", goldPrice=" + goldPrice +
                ", giftUrl='" + giftUrl + '\'' +
                ", seqNo=" + seqNo +
                ", hasGifPic=" + hasGifPic +
                ", gifUrl='" + gifUrl + '\'' +
                ", gifFile='" + gifFile + '\'' +
                ", hasVggPic=" + hasVggPic +
                ", vggUrl='" + vggUrl + '\'' +
                ", ext='" + ext + '\'' +
                ", giftTag='" + giftTag + '\'' +
                ", hasLatest=" + hasLatest +
                ", hasTimeLimit=" + hasTimeLimit +
                ", hasEffect=" + hasEffect +
                ", userGiftPurseNum=" + userGiftPurseNum +
                ", giftNum=" + giftNum +
                ", isNobleGift=" + isNobleGift +
                ", pids=" + Arrays.toString(pids) +
                ", mIsSelected=" + mIsSelected +
                ", giftShow=" + giftShow +
                ", isBoxGift=" + isBoxGift +
                ", specialType=" + specialType +
                ", status=" + status +
                '}';
    }

    /** Diff: the same gift when the ids are equal. */
    public boolean areItemsTheSame(GiftInfo other) {
        // Only giftId counts here: two instances with giftId 12 but different names are the same
        // item, and the difference then shows up in areContentsTheSame.
        return other != null && giftId == other.giftId;
    }

    /** Diff: nothing the gift cell shows has changed (selection and download state included). */
    public boolean areContentsTheSame(GiftInfo other) {
        // Objects.equals treats two null names, urls or tags as equal. Fields left out of this
        // chain, such as specialType or vggUrl, can differ while the contents still count as the
        // same.
        return other != null && giftType == other.giftType && goldPrice == other.goldPrice
                && userGiftPurseNum == other.userGiftPurseNum && num == other.num && giftNum == other.giftNum
                && expireTimestamp == other.expireTimestamp && ableUse == other.ableUse
                && hasEffect == other.hasEffect && Objects.equals(giftName, other.giftName)
                && Objects.equals(giftUrl, other.giftUrl) && Objects.equals(giftTag, other.giftTag)
                && mIsSelected == other.mIsSelected && status == other.status
                && current == other.current && total == other.total;
    }

    /**
     * Diff: which parts of the cell to refresh for {@code other}: "selected" when the selection
     * changed, "download" when the download state changed. Empty when only other values differ.
     */
    public Bundle getChangePayload(GiftInfo other) {
        // A fresh Bundle is returned even for a null argument, so callers always get a non-null
        // payload, possibly with no keys.
        Bundle payload = new Bundle();
        if (other == null) return payload;
        // Stores the new state taken from other, not the old one, so the cell can apply the value
        // directly.
        if (mIsSelected != other.mIsSelected) payload.putBoolean("selected", other.mIsSelected);
        // Any change in status, current or total adds the key, but the stored value is only
        // other's status. For example, current 40 to 60 with status 1 unchanged gives download=1;
        // if only goldPrice differs, the Bundle stays empty.
        if (status != other.status || current != other.current || total != other.total) {
            payload.putInt("download", other.status);
        }
        return payload;
    }
}
