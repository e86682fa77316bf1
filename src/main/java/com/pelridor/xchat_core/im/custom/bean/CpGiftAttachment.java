/*
 * Carries CP gift invitation data as one CpGiftReceiveInfo and maps its properties to flat
 * top-level keys in both directions. The status constants name the invitation outcomes, from
 * invite (0) through remove (4). packData and parseData use the same key names, so a packed
 * attachment parses back to equal values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.CpGiftReceiveInfo;

public class CpGiftAttachment extends CustomAttachment {

    //收到邀请
    public static final int CUSTOM_MSG_CP_INVITE = 0;
    //收到接受邀请
    public static final int CUSTOM_MSG_CP_INVITE_AGREE = 1;
    //收到拒绝邀请
    public static final int CUSTOM_MSG_CP_INVITE_REFUSE = 2;
    //收到超时
    public static final int CUSTOM_MSG_CP_INVITE_TIMEOUT = 3;
    //解除CP
    public static final int CUSTOM_MSG_CP_REMOVE = 4;

    /**
     * Holds all of the payload; this class keeps no other state of its own.
     */
    private CpGiftReceiveInfo giftReceiveInfo;

    public CpGiftAttachment(int first, int second) {
        super(first, second);
    }

    public CpGiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    @Override
    protected @NonNull
    JSONObject packData() {
        // giftReceiveInfo must be set before packing, since each getter is called on it without a
        // null check. Its properties are written next to the superclass's keys, not nested.
        JSONObject data = super.packData();
        data.put("title", giftReceiveInfo.getTitle());
        data.put("desc", giftReceiveInfo.getDesc());
        data.put("picUrl", giftReceiveInfo.getPicUrl());
        data.put("inviteUid", giftReceiveInfo.getInviteUid());
        data.put("inviteName", giftReceiveInfo.getInviteName());
        data.put("inviteAvatar", giftReceiveInfo.getInviteAvatar());
        data.put("giftId", giftReceiveInfo.getGiftId());
        data.put("giftName", giftReceiveInfo.getGiftName());
        data.put("cpGiftLevel", giftReceiveInfo.getCpGiftLevel());
        data.put("status", giftReceiveInfo.getStatus());
        data.put("recordId", giftReceiveInfo.getRecordId());
        data.put("recUid", giftReceiveInfo.getRecUid());
        data.put("vggUrl", giftReceiveInfo.getVggUrl());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each parse builds a new info object, replacing any earlier one rather than merging into
        // it.
        giftReceiveInfo = new CpGiftReceiveInfo();
        giftReceiveInfo.setTitle(data.getString("title"));
        giftReceiveInfo.setDesc(data.getString("desc"));
        giftReceiveInfo.setPicUrl(data.getString("picUrl"));
        giftReceiveInfo.setInviteUid(data.getLong("inviteUid"));
        giftReceiveInfo.setInviteName(data.getString("inviteName"));
        giftReceiveInfo.setInviteAvatar(data.getString("inviteAvatar"));
        giftReceiveInfo.setGiftId(data.getInteger("giftId"));
        giftReceiveInfo.setGiftName(data.getString("giftName"));
        giftReceiveInfo.setCpGiftLevel(data.getInteger("cpGiftLevel"));
        giftReceiveInfo.setStatus(data.getInteger("status"));
        giftReceiveInfo.setRecordId(data.getInteger("recordId"));
        // recUid is read as a primitive long here, so a missing "recUid" key yields 0.
        giftReceiveInfo.setRecUid(data.getLongValue("recUid"));
        giftReceiveInfo.setVggUrl(data.getString("vggUrl"));
    }

    public void setGiftReceiveInfo(CpGiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    @Override
    public @NonNull
    String toString() {
        // Adds the inherited first and second values so the message's category appears alongside
        // the payload.
        return "CpGiftAttachment{" +
                "giftReceiveInfo=" + giftReceiveInfo +
                ", first=" + first +
                ", second=" + second +
                '}';
    }
}
