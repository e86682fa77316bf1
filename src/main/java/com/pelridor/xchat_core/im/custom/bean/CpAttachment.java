/*
 * Describes a CP relationship invite or notice carried as a custom IM attachment: the applicant
 * uid, the receiver recvUid, the relationship event and an agreed or rejected mark. The four keys
 * are used in three places: the fastjson and Gson field names, packData when writing the payload,
 * and parseData when reading it back. fromJSONObject maps a JSONObject straight onto a new
 * instance. The expiry check is measured against a send time the caller supplies.
 */
package com.pelridor.xchat_core.im.custom.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

@Keep
public class CpAttachment extends CustomAttachment {
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_AGREED = 1;
    private static final int STATE_REJECTED = 2;
    private static final int SECOND_MSG = 1;
    private static final int SECOND_NOTIFY = 2;

    /**
     * 60 * 24 * 3 = 4320 minutes, which is 259,200,000 ms.
     */
    private static final long EXPIRED_TIME_MS = TimeUnit.MINUTES.toMillis(60 * 24 * 3); // 3day
    private static final String EVENT_CREATE = "CREATE_RELATIONSHIP";
    private static final String EVENT_CANCEL = "CANCEL_RELATIONSHIP";

    /**
     * Starts as STATE_UNKNOWN and changes only through markAgreed, markRejected or parsing. Any
     * other number read from JSON counts as neither agreed nor rejected.
     */
    @JSONField(name = "state")
    @SerializedName("state")
    private int state/*0-未做标记，1-同意，2-拒绝*/ = STATE_UNKNOWN;

    @JSONField(name = "uid")
    @SerializedName("uid")
    private long uid;// Cp申请人uid

    @JSONField(name = "recvUid")
    @SerializedName("recvUid")
    private long recvUid; // Cp接收人uid

    @JSONField(name = "cpEvent")
    @SerializedName("cpEvent")
    private String cpEvent; // cp关系变更事件：CREATE_RELATIONSHIP-建立 CANCEL_RELATIONSHIP-解除

    public CpAttachment() {
        super();
    }

    public CpAttachment(int first, int second) {
        super(first, second);
    }

    @Nullable
    public static CpAttachment fromJSONObject(JSONObject object) {
        // A null object gives null. Otherwise fastjson builds the instance from the JSONField
        // names instead of going through parseData.
        if (object == null) return null;
        return object.toJavaObject(CpAttachment.class);
    }

    public String getCpEvent() {
        return cpEvent;
    }

    public long getRecvUid() {
        return recvUid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isAgreed() {
        return state == STATE_AGREED;
    }

    public boolean isCancelCpNotify() {
        // TextUtils.equals treats a null cpEvent as unequal, so with no event both
        // isCancelCpNotify and isCreateCpNotify return false.
        return TextUtils.equals(EVENT_CANCEL, cpEvent);
    }

    public boolean isCreateCpNotify() {
        return TextUtils.equals(EVENT_CREATE, cpEvent);
    }

    /**
     * 邀请超过3天则视为过期
     */
    public boolean isExpired(long sendTimeMs) {
        // The comparison is strict. A send time exactly 259,200,000 ms old is not expired, while
        // one 259,200,001 ms old is. A send time in the future gives a negative difference and
        // returns false.
        return System.currentTimeMillis() - sendTimeMs > EXPIRED_TIME_MS;
    }

    public boolean isRejected() {
        return state == STATE_REJECTED;
    }

    /**
     * Overwrites any earlier mark, so a rejected invite can become agreed and the reverse.
     */
    public void markAgreed() {
        state = STATE_AGREED;
    }

    public void markRejected() {
        state = STATE_REJECTED;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject ret = super.packData();
        // put boxes the values, so it stores Integer and Long values. The keys match the JSONField
        // names, so fromJSONObject and parseData read the same payload.
        ret.put("state", state);
        ret.put("uid", uid);
        ret.put("recvUid", recvUid);
        ret.put("cpEvent", cpEvent);
        return ret;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Only keys present in data replace fields, and absent keys keep their current values. A
        // present numeric key with a null value becomes 0 through getIntValue or getLongValue.
        if (data.containsKey("state")) this.state = data.getIntValue("state");
        if (data.containsKey("uid")) this.uid = data.getLongValue("uid");
        if (data.containsKey("recvUid")) this.recvUid = data.getLongValue("recvUid");
        if (data.containsKey("cpEvent")) this.cpEvent = data.getString("cpEvent");
    }

    public void setCpEvent(String cpEvent) {
        this.cpEvent = cpEvent;
    }

    public void setRecvUid(long recvUid) {
        this.recvUid = recvUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
