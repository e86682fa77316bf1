/*
 * Carries a user's room role, four level values and medal data inside a custom attachment, adding
 * them to the JSON the parent class builds and reading them back from it. packData starts from
 * super.packData() and adds fixed keys. parseData lets the parent read its part first, then takes
 * each key that is present. A round trip needs the same key strings in both methods. Getters and
 * setters read and write the fields directly, and object and list fields keep the reference they
 * are given.
 */
package com.netease.nim.uikit.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import app.event.helper.EventHelper;

public class BaseMedalDtoAttachment extends CustomAttachment {

    private int roomRole; // 房间角色
    private int userLevel; // 用户等级
    private int vipLevel; // VIP等级
    private int wealthLevel; // 富豪等级
    private int charismaLevel; // 魅力等级
    /**
     * Kept as a raw JSONObject rather than a typed class, so packData writes it back out unchanged
     * as a nested object.
     */
    private JSONObject medalDto; // 勋章

    /**
     * Both IDs are longs and are read with getLongValue, so values above the int range survive a
     * round trip.
     */
    private long levelMedalId; // 等级勋章ID
    private int levelMedalLevel; // 等级勋章等级
    private String levelMedalPicUrl; // 等级勋章图标
    private long nobleMedalId; // 贵族勋章ID
    private int nobleMedalLevel; // 贵族勋章等级
    private String nobleMedalPicUrl; // 贵族勋章图标

    /**
     * Written by packData and read back by parseData as a list of JSONObject elements; a later
     * parse replaces the whole list rather than merging into it.
     */
    private List<JSONObject> medalList; // 勋章列表

    public BaseMedalDtoAttachment() {
    }

    /**
     * first and second go to CustomAttachment; toString prints them as inherited fields.
     */
    public BaseMedalDtoAttachment(int first, int second) {
        super(first, second);
    }

    public int getCharismaLevel() {
        return charismaLevel;
    }

    public long getLevelMedalId() {
        return levelMedalId;
    }

    public int getLevelMedalLevel() {
        return levelMedalLevel;
    }

    public String getLevelMedalPicUrl() {
        return levelMedalPicUrl;
    }

    public JSONObject getMedalDto() {
        return medalDto;
    }

    public long getNobleMedalId() {
        return nobleMedalId;
    }

    public int getNobleMedalLevel() {
        return nobleMedalLevel;
    }

    public String getNobleMedalPicUrl() {
        return nobleMedalPicUrl;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    @Override
    protected JSONObject packData() {
        // The parent's keys are already in data, so a key added below with the same name would
        // replace the parent's value.
        JSONObject data = super.packData();
        data.put("roomRole", roomRole);
        data.put("userLevel", userLevel);
        data.put("vipLevel", vipLevel);
        data.put("wealthLevel", wealthLevel);
        data.put("charismaLevel", charismaLevel);
        // With fastjson's default settings, toJSONString leaves out keys whose value is null. A
        // null medalDto, pic URL or medalList is then missing from the text, and parseData on that
        // text leaves the receiving field as it was.
        data.put("medalDto", medalDto);

        data.put("levelMedalId", levelMedalId);
        data.put("levelMedalLevel", levelMedalLevel);
        data.put("levelMedalPicUrl", levelMedalPicUrl);

        data.put("nobleMedalId", nobleMedalId);
        data.put("nobleMedalLevel", nobleMedalLevel);
        data.put("nobleMedalPicUrl", nobleMedalPicUrl);

        data.put("medalList", medalList);
        // Logs the whole packed object each time an attachment is packed.
        LogUtil.d("BaseMedalDtoAttachment packData: " + data.toJSONString());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The parent parses before the try block, so its errors are not caught here.
        super.parseData(data);
        // Each key below is read back only when present in data. A value that cannot be converted
        // throws and stops the remaining keys, while those read before it stay set. The error is
        // reported, not rethrown.
        try {
            // An absent key leaves the field unchanged, but a key present with a null value sets
            // a number field to 0 and any other field to null.
            if (data.containsKey("roomRole")) {
                // If data is null, containsKey throws a NullPointerException, which the catch
                // below reports; the log line after the block still handles null.
                roomRole = data.getIntValue("roomRole");
            }
            if (data.containsKey("userLevel")) {
                userLevel = data.getIntValue("userLevel");
            }
            if (data.containsKey("vipLevel")) {
                vipLevel = data.getIntValue("vipLevel");
            }
            if (data.containsKey("wealthLevel")) {
                wealthLevel = data.getIntValue("wealthLevel");
            }
            if (data.containsKey("charismaLevel")) {
                charismaLevel = data.getIntValue("charismaLevel");
            }
            if (data.containsKey("medalDto")) {
                // Unlike the other fields, this one is set through its setter, so a subclass that
                // overrides setMedalDto also sees parsed values.
                setMedalDto(data.getJSONObject("medalDto"));
            }
            if (data.containsKey("levelMedalId")) {
                // For example, a stored value of 5000000000 fits here but would not fit the int
                // fields.
                levelMedalId = data.getLongValue("levelMedalId");
            }
            if (data.containsKey("levelMedalLevel")) {
                levelMedalLevel = data.getIntValue("levelMedalLevel");
            }
            if (data.containsKey("levelMedalPicUrl")) {
                levelMedalPicUrl = data.getString("levelMedalPicUrl");
            }
            if (data.containsKey("nobleMedalId")) {
                nobleMedalId = data.getLongValue("nobleMedalId");
            }
            if (data.containsKey("nobleMedalLevel")) {
                nobleMedalLevel = data.getIntValue("nobleMedalLevel");
            }
            if (data.containsKey("nobleMedalPicUrl")) {
                nobleMedalPicUrl = data.getString("nobleMedalPicUrl");
            }
            if (data.containsKey("medalList")) {
                // The anonymous TypeReference subclass keeps the generic element type, so each
                // element is converted to a JSONObject instead of being left untyped.
                medalList = data.getObject("medalList", new TypeReference<List<JSONObject>>() {});
            }
        }catch (Exception e) { EventHelper.reportException(e, "BaseMedalDtoAttachment parseData error!"); }

        // Runs whether or not parsing failed, so the raw input is logged even after an error was
        // reported.
        LogUtil.d("BaseMedalDtoAttachment parseData: " + (data == null ? null : data.toJSONString()));
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    public void setLevelMedalId(long levelMedalId) {
        this.levelMedalId = levelMedalId;
    }

    public void setLevelMedalLevel(int levelMedalLevel) {
        this.levelMedalLevel = levelMedalLevel;
    }

    public void setLevelMedalPicUrl(String levelMedalPicUrl) {
        this.levelMedalPicUrl = levelMedalPicUrl;
    }

    public void setMedalDto(JSONObject medalDto) {
        this.medalDto = medalDto;
    }

    public void setMedalList(List<JSONObject> medalList) {
        this.medalList = medalList;
    }

    public void setNobleMedalId(long nobleMedalId) {
        this.nobleMedalId = nobleMedalId;
    }

    public void setNobleMedalLevel(int nobleMedalLevel) {
        this.nobleMedalLevel = nobleMedalLevel;
    }

    public void setNobleMedalPicUrl(String nobleMedalPicUrl) {
        this.nobleMedalPicUrl = nobleMedalPicUrl;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    @NonNull
    @Override
    public String toString() {
        // Also prints the inherited first, second, time, data, experLevel and charmLevel. The two
        // pic URLs are quoted, and null values print as null.
        return "BaseMedalDtoAttachment{" +
                "roomRole=" + roomRole +
                ", userLevel=" + userLevel +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", medalDto=" + medalDto +
                ", levelMedalId=" + levelMedalId +
                ", levelMedalLevel=" + levelMedalLevel +
                ", levelMedalPicUrl='" + levelMedalPicUrl + '\'' +
                ", nobleMedalId=" + nobleMedalId +
                ", nobleMedalLevel=" + nobleMedalLevel +
                ", nobleMedalPicUrl='" + nobleMedalPicUrl + '\'' +
                ", medalList=" + medalList +
                ", first=" + first +
                ", second=" + second +
                ", time=" + time +
                ", data=" + data +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                '}';
    }
}
