/*
 * Takes the first bag-special gift out of a gift panel's bag tag and returns it. The gift list
 * inside the panel is changed in place, so the returned gift is no longer in it. Nothing is
 * removed when an open lucky bag is passed or when the panel, its tags or its gifts are null or
 * empty.
 */
package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;

import androidx.annotation.Nullable;

import com.pelridor.xchat_core.user.bean.LuckyBagBean;

import java.util.Iterator;
import java.util.List;

/**
 * <p> 礼物工具类 </p>
 *
 */
public class GiftInfoUtils {

    /**
     * 裁剪掉跳转到超级福袋的礼物
     */
    @Nullable
    public static GiftInfo removeBagSpecial(@Nullable GiftPanelInfo giftPanelInfo, @Nullable LuckyBagBean luckyBagBean) {
        // An open lucky bag ends the call before the panel is touched; a null bag or a closed one
        // lets the search go on.
        if (luckyBagBean != null && !luckyBagBean.isClose()) {
            // 判断超级福袋 运营活动
            return null;
        }
        if (giftPanelInfo == null) {
            return null;
        }
        List<GiftPanelTagInfo> tags = giftPanelInfo.getTags();
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        // Tags are scanned in list order, and null or non-bag tags are skipped.
        for (GiftPanelTagInfo tag : tags) {
            if (tag == null || !tag.isBagTag()) {
                continue;
            }
            List<GiftInfo> gifts = tag.getGifts();
            // The first bag tag with no gifts ends the whole search, even if a later bag tag has
            // gifts.
            if (gifts == null || gifts.isEmpty()) {
                return null;
            }
            Iterator<GiftInfo> iterator = gifts.iterator();
            while (iterator.hasNext()) {
                GiftInfo giftInfo = iterator.next();
                if (giftInfo == null) {
                    continue;
                }
                if (giftInfo.isBagSpecialGiftType()) {
                    // Removing through the iterator changes the tag's own list without a
                    // ConcurrentModificationException; only this first match is removed.
                    iterator.remove();
                    return giftInfo;
                }
            }
        }

        // Reached when no bag tag holds a bag-special gift.
        return null;
    }
}
