/*
 * Holds the data behind a gift panel: a first-charge flag, a gold count, the minimum gold value
 * for effect gifts, and a list of tags that each hold gifts. deepCopy copies the int fields and
 * passes each tag through GiftPanelTagInfo.deepCopy, so the copy shares no tag or gift lists with
 * the source. updateGiftSelected walks every gift under every tag and updates its selected flag.
 */
package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftPanelInfo implements Serializable, IItemData {

    // 是否是首充用户
    private int isFirstCharge;
    private int goldNum;
    // 特效礼物的最低金币价值
    private int minEffectGold;

    private List<GiftPanelTagInfo> tags;

    // 拷贝对象，不能直接使用赋值
    public static GiftPanelInfo deepCopy(GiftPanelInfo from) {
        if (from == null) {
            return null;
        }
        GiftPanelInfo result = new GiftPanelInfo();
        result.isFirstCharge = from.isFirstCharge;
        result.goldNum = from.goldNum;
        result.minEffectGold = from.minEffectGold;
        // A null or empty source list leaves result.tags null, so an empty list comes back as
        // null; isValid reports false in both cases.
        if (from.tags != null && !from.tags.isEmpty()) {
            List<GiftPanelTagInfo> newTags = new ArrayList<>();
            for (GiftPanelTagInfo tagInfo : from.tags) {
                // A null tag element in the source becomes a null entry in the copy.
                newTags.add(GiftPanelTagInfo.deepCopy(tagInfo));
            }
            result.tags = newTags;
        }

        return result;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public int getIsFirstCharge() {
        return isFirstCharge;
    }

    public int getMinEffectGold() {
        return minEffectGold;
    }

    public List<GiftPanelTagInfo> getTags() {
        return tags;
    }

    /**
     * True when at least one tag exists, even if every tag has no gifts.
     */
    public boolean isValid() {
        return tags != null && tags.size() > 0;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setIsFirstCharge(int isFirstCharge) {
        this.isFirstCharge = isFirstCharge;
    }

    public void setMinEffectGold(int minEffectGold) {
        this.minEffectGold = minEffectGold;
    }

    public void setTags(List<GiftPanelTagInfo> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public String toString() {
        return "GiftPanelInfo{" +
                "isFirstCharge=" + isFirstCharge +
                ", goldNum=" + goldNum +
                ", minEffectGold=" + minEffectGold +
                ", tags=" + tags +
                '}';
    }

    /**
     * The selection is exclusive. Each gift's flag is set to whether its id equals giftId, which
     * clears any earlier selection. For example, with giftId 5, gift 5 becomes selected and gift 3
     * becomes unselected. A giftId of 0 or less, or a null tag list, leaves every flag unchanged.
     */
    public void updateGiftSelected(int giftId) {
        if (giftId <= 0) {
            return;
        }
        if (tags == null) {
            return;
        }
        for (GiftPanelTagInfo tag : tags) {
            // getGifts returns an empty list in place of null, so a tag without gifts is simply
            // skipped.
            for (GiftInfo gift : tag.getGifts()) {
                gift.setIsSelected(gift.getGiftId() == giftId);
            }
        }
    }
}
