/*
 * Holds one prediction as parsed from JSON by either fastjson or Gson, with both annotations
 * naming the same key for each field, and turns its numeric status and resultType into boolean
 * checks. Counts and gold amounts stay Strings exactly as sent, so any arithmetic on them needs
 * parsing first. userSelectedResult is client-side state that only its setter fills, never mapped
 * from JSON. leftTimeMs derives the remaining time from the creation time and duration rather than
 * from the leftDuration field.
 */
package com.pelridor.xchat_core.prediction;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class BasePrediction  extends BaseBean {
    /**
     * resultType values are 0 for yes and 1 for no; because an int field defaults to 0, a missing
     * resultType key reads as yes.
     */
    public static final int RESULT_TYPE_YES = 0;
    public static final int RESULT_TYPE_NO = 1;

    /**
     * 状态 0未结束可下注 1等待结算 2已结算 3流局
     */
    public static final int STATE_CAN_PUT = 0;
    public static final int STATE_WAI_SETTLE = 1;
    public static final int STATE_SETTLED = 2;
    public static final int STATE_DRAW = 3;


    @JSONField(name = "avatar")
    @SerializedName("avatar")
    private String avatar;
    @JSONField(name = "content")
    @SerializedName("content")
    private String content;
    @JSONField(name = "createTime")
    @SerializedName("createTime")
    private long createTime;
    @JSONField(name = "duration")
    @SerializedName("duration")
    private int duration;
    /**
     * leftDuration is stored as received and is not used by leftTimeMs.
     */
    @JSONField(name = "leftDuration")
    @SerializedName("leftDuration")
    private long leftDuration;
    @JSONField(name = "nick")
    @SerializedName("nick")
    private String nick;
    @JSONField(name = "noPutCount")
    @SerializedName("noPutCount")
    private String noPutCount;
    @JSONField(name = "noPutGold")
    @SerializedName("noPutGold")
    private String noPutGold;
    @JSONField(name = "resultType")
    @SerializedName("resultType")
    private int resultType;
    @JSONField(name = "roomNo")
    @SerializedName("roomNo")
    private String roomNo;
    @JSONField(name = "roomUid")
    @SerializedName("roomUid")
    private String roomUid;
    @JSONField(name = "settlementTime")
    @SerializedName("settlementTime")
    private long settlementTime;
    @JSONField(name = "settlementUid")
    @SerializedName("settlementUid")
    private String settlementUid;
    /**
     * Compared only against the STATE_ constants by the is… methods; a value outside 0 to 3 makes
     * every one of them false, and a missing key reads as 0, open for bets.
     */
    @JSONField(name = "status")
    @SerializedName("status")
    private int status;
    @JSONField(name = "total")
    @SerializedName("total")
    private String total;
    @JSONField(name = "totalPutCount")
    @SerializedName("totalPutCount")
    private String totalPutCount;
    @JSONField(name = "totalPutGold")
    @SerializedName("totalPutGold")
    private String totalPutGold;
    @JSONField(name = "uid")
    @SerializedName("uid")
    private String uid;
    @JSONField(name = "yesPutCount")
    @SerializedName("yesPutCount")
    private String yesPutCount;
    @JSONField(name = "yesPutGold")
    @SerializedName("yesPutGold")
    private String yesPutGold;

    //用户自己选择的结果类型
    private transient int userSelectedResult;


    @Nullable
    public String getNoPutCount() {
        return noPutCount;
    }

    @Nullable
    public String getYesPutCount() {
        return yesPutCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getLeftDuration() {
        return leftDuration;
    }

    public String getNick() {
        return nick;
    }

    public String getNoPutGold() {
        return noPutGold;
    }

    /**
     * 是否未结束可下注
     */
    public boolean isCanPut() {
        return status == STATE_CAN_PUT;
    }


    /**
     * 是否等待结算
     */
    public boolean isWaitSettle() {
        return status == STATE_WAI_SETTLE;
    }


    /**
     * 是否已结算
     */
    public boolean isSettled() {
        return status == STATE_SETTLED;
    }


    /**
     * 是否已流局
     */
    public boolean isDraw() {
        return status == STATE_DRAW;
    }


    /**
     * 是否已结束（流局即表示已结束）
     */
    public boolean isOver() {
        // Waiting for settlement counts as not over: only settled (2) or draw (3) return true.
        return isSettled() || isDraw();
    }


    /**
     * Both checks read resultType alone and ignore status, so they report the stored value even
     * before settlement.
     */
    public boolean isResultTypeYes() {
        return resultType == RESULT_TYPE_YES;
    }

    public boolean isResultTypeNo() {
        return resultType == RESULT_TYPE_NO;
    }

    public int getResultType() {
        return resultType;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public long getSettlementTime() {
        return settlementTime;
    }

    public String getSettlementUid() {
        return settlementUid;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPutCount() {
        return totalPutCount;
    }

    public String getTotalPutGold() {
        return totalPutGold;
    }

    public String getUid() {
        return uid;
    }

    public String getYesPutGold() {
        return yesPutGold;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLeftDuration(long leftDuration) {
        this.leftDuration = leftDuration;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNoPutCount(String noPutCount) {
        this.noPutCount = noPutCount;
    }

    public void setNoPutGold(String noPutGold) {
        this.noPutGold = noPutGold;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public void setSettlementTime(long settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setSettlementUid(String settlementUid) {
        this.settlementUid = settlementUid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPutCount(String totalPutCount) {
        this.totalPutCount = totalPutCount;
    }

    public void setTotalPutGold(String totalPutGold) {
        this.totalPutGold = totalPutGold;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setYesPutCount(String yesPutCount) {
        this.yesPutCount = yesPutCount;
    }

    public void setYesPutGold(String yesPutGold) {
        this.yesPutGold = yesPutGold;
    }

    /**
     * Returns 0, the yes value, until setUserSelectedResult is called, since Gson skips transient
     * fields and never fills this one from JSON.
     */
    public int getUserSelectedResult() {
        return userSelectedResult;
    }

    public void setUserSelectedResult(int userSelectedResult) {
        this.userSelectedResult = userSelectedResult;
    }

    /**
     * Treats createTime as epoch milliseconds and duration as seconds: createTime 1,000,000,
     * duration 60 and now 1,030,000 give 1,000,000 + 60,000 − 1,030,000 = 30,000 ms. The result
     * goes negative once the time has passed and is not clamped.
     */
    public long leftTimeMs() {
        // The long cast makes the multiply 64-bit, so a duration above about 2,147,483 seconds
        // does not overflow int.
        return createTime + ((long)duration * 1000L) - System.currentTimeMillis();
    }
}
