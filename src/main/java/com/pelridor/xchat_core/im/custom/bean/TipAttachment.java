/*
 * Carries a CP notice tip: the text from the payload when the message marks an accepted CP
 * invitation, or a fixed text otherwise.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>  通知消息 </p>
 *
 */
public class TipAttachment extends CustomAttachment {

    private String tip;

    private boolean isCpInviteSuccess;//是否为接受cp邀请的提示

    public TipAttachment(int first, int second) {
        super(first, second);
        // Starts with the fixed text that parseData also falls back to.
        tip = "你们的CP关系已解除";
    }

    public String getTip() {
        return tip;
    }

    public boolean isCpInviteSuccess() {
        return isCpInviteSuccess;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("tip", tip);
        data.put("isCpInviteSuccess",isCpInviteSuccess);
        return data;
    }

    @Override
    protected void parseData(@NonNull JSONObject data) {
        // The flag comes from the payload when present. Without it, subtype 4 forces false and any
        // other subtype keeps the current value, which starts false.
        if (data.containsKey("isCpInviteSuccess")) {
            isCpInviteSuccess = data.getBoolean("isCpInviteSuccess");
        }else if (getSecond()== 4){
            isCpInviteSuccess = false;
        }
        // The payload tip is used only for accepted invitations. For example, {"tip":"x"} without
        // the flag under subtype 4 still gives the fixed text.
        if (isCpInviteSuccess){
            tip =data.getString("tip");
        }else {
            tip = "你们的CP关系已解除";
        }
    }

    public void setCpInviteSuccess(boolean cpInviteSuccess) {
        isCpInviteSuccess = cpInviteSuccess;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
