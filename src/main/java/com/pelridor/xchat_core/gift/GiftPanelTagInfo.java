/*
 * Describes one tab of the gift panel: its id, its name, whether it is the bag tab, and the gifts
 * it lists. deepCopy copies the scalar fields and clones each gift through GiftInfo.deepCopy, so
 * edits to the copy's gifts, such as selection flags, do not reach the source. GiftPanelInfo
 * relies on getGifts never returning null when it loops over gifts.
 */
package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftPanelTagInfo implements Serializable, IItemData {

    // 标签id
    private int tagId;
    // 标签名字
    private String tagName;

    // 标签下的礼物列表
    private List<GiftInfo> gifts;

    // 是否为背包标签
    private boolean bagTag;

    // 拷贝对象，不能直接使用赋值
    public static GiftPanelTagInfo deepCopy(GiftPanelTagInfo from) {
        if (from == null) {
            return null;
        }
        GiftPanelTagInfo result = new GiftPanelTagInfo();
        result.tagId = from.tagId;
        // Strings are immutable, so sharing tagName between the two copies has no effect on either
        // one.
        result.tagName = from.tagName;
        result.bagTag = from.bagTag;
        // A null or empty source list leaves the copy's gifts null, and getGifts then returns an
        // empty list for it.
        if (from.gifts != null && !from.gifts.isEmpty()) {
            List<GiftInfo> newGifts = new ArrayList<>();
            for (GiftInfo gift : from.gifts) {
                newGifts.add(GiftInfo.deepCopy(gift));
            }
            result.gifts = newGifts;
        }
        return result;
    }

    public List<GiftInfo> getGifts() {
        // When gifts is null, each call returns a new empty list. Items added to that list are not
        // stored in this tag; use setGifts to attach a list.
        return gifts == null ? new ArrayList<>() : gifts;
    }

    public int getTagId() {
        return tagId;
    }

    public boolean isBagTag() {
        return bagTag;
    }

    public void setBagTag(boolean bagTag) {
        this.bagTag = bagTag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @NonNull
    @Override
    public String toString() {
        return "GiftPanelTagInfo{" +
                "tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                ", gifts=" + gifts +
                '}';
    }
}
