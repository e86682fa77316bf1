/*
 * Carries a CpGiftReceiveInfo as a chat custom-message payload and copies its fields one by one to
 * and from a flat fastjson object. packData and parseData use the same thirteen keys, so each
 * field written is read back under the same name. The CUSTOM_MSG_CP_* constants give the codes 0
 * to 4 for invite, agree, refuse, timeout and remove.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.CpGiftReceiveInfo;

public class IMCpAttachment extends IMCustomAttachment {

    public static final int CUSTOM_MSG_CP_INVITE = 0;
    public static final int CUSTOM_MSG_CP_INVITE_AGREE = 1;
    public static final int CUSTOM_MSG_CP_INVITE_REFUSE = 2;
    public static final int CUSTOM_MSG_CP_INVITE_TIMEOUT = 3;
    public static final int CUSTOM_MSG_CP_REMOVE = 4;
    /**
     * The only source of the packed fields; it is null until it is set or parsed.
     */
    private CpGiftReceiveInfo giftReceiveInfo;

    public IMCpAttachment(int first, int second) {
        super(first, second);
    }

    public CpGiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    /**
     * giftReceiveInfo is dereferenced without a check, so it must be set by setGiftReceiveInfo or
     * parseData before packing.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", giftReceiveInfo.getTitle());
        jsonObject.put("desc", giftReceiveInfo.getDesc());
        jsonObject.put("picUrl", giftReceiveInfo.getPicUrl());
        jsonObject.put("inviteUid", giftReceiveInfo.getInviteUid());
        jsonObject.put("inviteName", giftReceiveInfo.getInviteName());
        jsonObject.put("inviteAvatar", giftReceiveInfo.getInviteAvatar());
        jsonObject.put("giftId", giftReceiveInfo.getGiftId());
        jsonObject.put("giftName", giftReceiveInfo.getGiftName());
        jsonObject.put("cpGiftLevel", giftReceiveInfo.getCpGiftLevel());
        jsonObject.put("status", giftReceiveInfo.getStatus());
        jsonObject.put("recordId", giftReceiveInfo.getRecordId());
        jsonObject.put("recUid", giftReceiveInfo.getRecUid());
        jsonObject.put("vggUrl", giftReceiveInfo.getVggUrl());
        return jsonObject;
    }

    /**
     * Always replaces giftReceiveInfo with a fresh instance, so an object set earlier is left
     * unmodified.
     */
    @Override
    protected void parseData(JSONObject data) {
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
        // recUid is read as a primitive long here, so a missing "recUid" key yields 0. The other
        // numeric reads hand their boxed values straight to the setters.
        giftReceiveInfo.setRecUid(data.getLongValue("recUid"));
        giftReceiveInfo.setVggUrl(data.getString("vggUrl"));
    }

    public void setGiftReceiveInfo(CpGiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    /**
     * Appends the inherited first and second values after the gift info's own string form.
     */
    @Override
    public String toString() {
        return "CpGiftAttachment{" +
                "giftReceiveInfo=" + giftReceiveInfo +
                ", first=" + first +
                ", second=" + second +
                '}';
    }
}
