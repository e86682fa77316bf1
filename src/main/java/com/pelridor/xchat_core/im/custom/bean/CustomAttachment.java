/*
 * Base attachment for the app's custom messages. Construction stamps time and localId. Incoming
 * data flows fromJson to parseData, and outgoing data flows toJson to packData. Subclasses extend
 * both by calling super first, so packData chains start from a fresh empty object and parseData
 * chains first store the raw data.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类
 * 消息体格式：{"first":1,"second":1,"data":{}}
 * first：自定义消息序列的消息项目，second：消息项目下不同的通知类型，data：业务数据。
 * 子类重写 packData / parseData 读写 data 中自己的字段。
 */
public class CustomAttachment implements MsgAttachment {

    protected int first;
    protected int second;
    /** 创建时间(毫秒) */
    protected long time;
    /** 本地ID(毫秒) */
    protected String localId;
    /** 最近一次解析到的业务数据 */
    protected JSONObject data;
    /**
     * The base neither packs nor parses these three levels; they change only through setters or
     * subclass code.
     */
    protected int experLevel;
    protected int charmLevel;
    protected int userLevel;

    public CustomAttachment() {
        // Stamped at construction, so for a parsed message this is the time of parsing, not of
        // sending.
        time = System.currentTimeMillis();
        // Same milliseconds as text, so two attachments created in one millisecond get equal
        // localIds.
        localId = String.valueOf(time);
    }

    public CustomAttachment(int first, int second) {
        // Chaining to this() keeps the time and localId stamp for attachments built with codes.
        this();
        this.first = first;
        this.second = second;
    }

    /**
     * 解析业务数据，data 为 null 时不解析
     */
    public void fromJson(JSONObject data) {
        // With null, parseData is skipped, so the data field keeps its prior value, which is null
        // on a new instance.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("first", first);
        json.put("second", second);
        JSONObject payload = packData();
        // The base packData never returns null, so data is always written. For example, first 2
        // and second 1 give {"first":2,"second":1,"data":{}}.
        if (payload != null) {
            json.put("data", payload);
        }
        return json.toJSONString();
    }

    /**
     * 基类不写字段，返回新的对象，子类在其上添加自己的字段
     */
    @NonNull
    protected JSONObject packData() {
        // A new object on each call, so keys put by subclasses never carry over between toJson
        // calls.
        return new JSONObject();
    }

    /**
     * 基类只保存原始业务数据，子类读取自己的字段
     */
    protected void parseData(JSONObject data) {
        // Stores the given object itself, so later changes to that object show through getData.
        this.data = data;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @NonNull
    @Override
    public String toString() {
        // Omits localId and the three level fields.
        return "CustomAttachment{" +
                "first=" + first +
                ", second=" + second +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
