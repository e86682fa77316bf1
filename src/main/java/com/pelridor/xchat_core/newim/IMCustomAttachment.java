/*
 * Base for room custom message attachments: a subclass overrides packData to put its fields into a
 * JSON object and parseData to read them back, while this class keeps the first and second codes.
 * Both toJson forms hand the codes and the packed data to IMCustomAttachParser.packData to build
 * the message body. Incoming data enters through fromJson, which skips null before calling
 * parseData. experLevel and charmLevel are held here, but packData does not write them.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.util.SafeJsonObject;

/**
 * 房间自定义消息附件的基类
 * 消息体格式：{"first":1,"second":1,"data":{}}，由 {@link IMCustomAttachParser} 按 first 选择子类解析。
 */
public class IMCustomAttachment implements MsgAttachment {

    protected int first;
    protected int second;
    protected int experLevel;
    protected int charmLevel;

    /**
     * The no-argument form leaves first and second at 0 until their setters run.
     */
    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * 解析业务数据，data 为 null 时不解析
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * Converts the packed JSONObject into a SafeJsonObject by writing it to a string and parsing
     * it again. If packData returns null, or that parse throws (the trace is printed), null data
     * goes on with the codes.
     */
    @Override
    public SafeJsonObject toJson() {
        SafeJsonObject data = null;
        JSONObject payload = packData();
        if (payload != null) {
            try {
                data = new SafeJsonObject(payload.toJSONString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return IMCustomAttachParser.packData(first, second, data);
    }

    /**
     * Passes packData's JSONObject straight to the other packData overload, with no string round
     * trip and no catch.
     */
    @Override
    public String toJson(boolean send) {
        return IMCustomAttachParser.packData(first, second, packData());
    }

    /**
     * 基类不写字段，返回新的对象，子类在其上添加自己的字段
     */
    protected JSONObject packData() {
        return new JSONObject();
    }

    /**
     * Empty here, so an attachment with no subclass keeps only first and second after fromJson.
     */
    protected void parseData(JSONObject data) {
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

    @Override
    public String toString() {
        return "IMCustomAttachment{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
