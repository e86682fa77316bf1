/*
 * Marks a locally shown alert whose kind is held in the inherited second field. The one-argument
 * constructor fixes first to 5000, and the class adds no payload of its own.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 发起云信ID被加入黑名单提醒，邀请OVO被拒绝提醒等信息
 */
public class SelfVisibleAttachment extends CustomAttachment {
    private static final int FIRST = 5000;
    /**
     * 1.IM聊天被加入黑名单消息提醒
     * 2.OVO邀请被拒绝，消息提示
     */
    public static final int SECOND_IM_ALERT = 1, SECOND_OVO_ALERT = 2;

    /**
     * True only when second is 1 (SECOND_IM_ALERT); 2 and any other value give false.
     */
    public boolean isIMAlert() {
        return second == SECOND_IM_ALERT;
    }

    public SelfVisibleAttachment(int second) {
        super(FIRST, second);
    }

    public SelfVisibleAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
    }
}
