/*
 * Adds the list of GiftInfo carried under the JSON key cpGifts, for both fastjson and Gson, to the
 * inherited pair of users.
 */
package com.pelridor.xchat_core.cp;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.netease.nim.uikit.bean.GiftInfo;

import java.util.List;

public class CpInvitePageInfo extends BaseCpInfo {

    @JSONField(name = "cpGifts")
    @SerializedName("cpGifts")
    private List<GiftInfo> cpGifts;

    public List<GiftInfo> getCpGifts() {
        return cpGifts;
    }


    public void setCpGifts(List<GiftInfo> cpGifts) {
        this.cpGifts = cpGifts;
    }

    @NonNull
    @Override
    public String toString() {
        // Unlike CpInfoDetail, this prints both users but not cpId, and an unset cpGifts prints as
        // null.
        return "CpInvitePageInfo{" +
                "meUserInfo=" + meUserInfo +
                ", otherUserInfo=" + otherUserInfo +
                ", cpGifts=" + cpGifts +
                '}';
    }
}
