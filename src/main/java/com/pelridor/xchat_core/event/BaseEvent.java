/*
 * Holds one activity record as parsed from JSON by either Gson or fastjson, with each field
 * carrying matching key names for both libraries so either parser fills the same fields. Three
 * independent int status fields (review state, start state, enrollment state) are read through
 * boolean helpers that compare them against the constant groups declared at the top. Two getters
 * derive values instead of returning the raw field: the duration falls back to the timestamp span,
 * and the attendance count falls back to "0". Identity for equals and hashCode rests on the
 * activity id alone.
 */
package com.pelridor.xchat_core.event;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseEvent implements Serializable {

    /**
     * The constants form three separate groups whose numbers overlap, so 0 means reviewing for
     * activityStatus, not started for startStatus and can register for enrollmentStatus; compare
     * each only against its own field.
     */
    public static final int STATUS_ACTIVITY_REVIEWING = 0;  // status of is reviewing
    public static final int STATUS_ACTIVITY_REVIEWED_PASS = 1;  //status of reviewed pass
    public static final int STATUS_ACTIVITY_REVIEWED_REJECT = 2;  //status of reviewed and reject
    public static final int STATUS_ACTIVITY_REVIEWED_OUTDATED = 3; //reviewed but out of time

    public static final int STATUE_EVENT_NOT_START = 0; // event of not start
    public static final int STATUS_LIVING = 1; // event of living
    public static final int STATUE_EVENT_END = 2; // event of end

    public static final int STATUS_CAN_REGISTER = 0; // event can register
    public static final int STATUS_REGISTERED = 1; // current event had registered

    @SerializedName("activityId")
    @JSONField(name = "activityId")
    private long id;
    @SerializedName("activityName")
    @JSONField(name = "activityName")
    private String name;
    /**
     * The alternate key is read when the primary key is absent; on write both libraries emit the
     * primary key, here activityPic.
     */
    @SerializedName(alternate = "pic", value = "activityPic")
    @JSONField(alternateNames = "pic", name = "activityPic")
    private String pic;
    @SerializedName(alternate = "start", value = "startTimestamp")
    @JSONField(alternateNames = "start", name = "startTimestamp")
    private long startTimeMs;
    @SerializedName(alternate = "end", value = "endTimestamp")
    @JSONField(alternateNames = "end", name = "endTimestamp")
    private long endTimeMs;
    /**
     * A value of zero or below makes getDurationSeconds compute the span from the two timestamps
     * instead.
     */
    @SerializedName("activityDuration")
    @JSONField(name = "activityDuration")
    private long durationSeconds;
    @SerializedName("topicJsonStr")
    @JSONField(name = "topicJsonStr")
    private String topicJsonStr;
    @SerializedName("roomUid")
    @JSONField(name = "roomUid")
    private String roomUid;
    @SerializedName("activityStatus")
    @JSONField(name = "activityStatus")
    private int activityStatus;
    @SerializedName("activityDesc")
    @JSONField(name = "activityDesc")
    private String desc;
    @SerializedName("startStatus")
    @JSONField(name = "startStatus")
    private int startStatus;
    @SerializedName("totalGoldNum")
    @JSONField(name = "totalGoldNum")
    private String totalGoldNum;
    /**
     * Arrives under the key attendance and is kept as text; getUserCount substitutes "0" when it
     * is null or empty.
     */
    @SerializedName("attendance")
    @JSONField(name = "attendance")
    private String userCount;
    @SerializedName("enrollmentStatus")
    @JSONField(name = "enrollmentStatus")
    private int enrollmentStatus;
    @SerializedName("content")
    @JSONField(name = "content")
    private String content;
    @SerializedName("topics")
    @JSONField(name = "topics")
    private List<BaseTopic> topics;

    public boolean canRegister() {
        return enrollmentStatus == STATUS_CAN_REGISTER;
    }

    /**
     * Two events are equal when their ids match, whatever their other fields hold, so a set or map
     * keeps only one of several records sharing an id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseEvent that = (BaseEvent) o;
        return id == that.id;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Example: with durationSeconds 0, start 1000000 and end 4600000 ms, the span is 3600000 ms
     * and integer division yields 3600 seconds; fractions of a second are dropped.
     */
    public long getDurationSeconds() {
        if (durationSeconds > 0) {
            return durationSeconds;
        }
        return (endTimeMs - startTimeMs) / 1000;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public int getEnrollmentStatus() {
        return enrollmentStatus;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public String getTopicJsonStr() {
        return topicJsonStr;
    }

    public List<BaseTopic> getTopics() {
        return topics;
    }

    public String getTotalGoldNum() {
        return totalGoldNum;
    }

    public String getUserCount() {
        // TextUtils.isEmpty covers both null and the empty string, so callers always get non-empty
        // text to display.
        if (TextUtils.isEmpty(userCount)) {
            return "0";
        }
        return userCount;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the id together, the same formula Long.hashCode uses,
        // keeping hashCode consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * A startStatus outside 0 to 2 makes isEnd, isLiving and isNotStart all false.
     */
    public boolean isEnd() {
        return startStatus == STATUE_EVENT_END;
    }

    public boolean isLiving() {
        return startStatus == STATUS_LIVING;
    }

    public boolean isNotStart() {
        return startStatus == STATUE_EVENT_NOT_START;
    }

    /**
     * canRegister and isRegistered test the same field, so any enrollmentStatus other than 0 or 1
     * makes both false.
     */
    public boolean isRegistered() {
        return enrollmentStatus == STATUS_REGISTERED;
    }

    /**
     * An activityStatus outside 0 to 3 makes all four review checks false.
     */
    public boolean isReviewOutDated() {
        return activityStatus == STATUS_ACTIVITY_REVIEWED_OUTDATED;
    }

    public boolean isReviewPass() {
        return activityStatus == STATUS_ACTIVITY_REVIEWED_PASS;
    }

    public boolean isReviewReject() {
        return activityStatus == STATUS_ACTIVITY_REVIEWED_REJECT;
    }

    public boolean isReviewing() {
        return activityStatus == STATUS_ACTIVITY_REVIEWING;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    public void setEnrollmentStatus(int enrollmentStatus) {
        this.enrollmentStatus = enrollmentStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public void setStartStatus(int startStatus) {
        this.startStatus = startStatus;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public void setTopicJsonStr(String topicJsonStr) {
        this.topicJsonStr = topicJsonStr;
    }

    public void setTopics(List<BaseTopic> topics) {
        this.topics = topics;
    }

    public void setTotalGoldNum(String totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
