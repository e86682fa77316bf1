/*
 * Holds a compact profile of a message sender: levels, nick, avatar, badge, headwear, gender, age
 * and bubble id. updateFrom overwrites every field from a full UserInfo record.
 * updateFromChatExtension fills in only fields still at their starting values (0, -1, empty) from
 * a chat message's extension map. So if updateFrom runs first, the user record wins and the map
 * only patches gaps; each default below is the value the extension step treats as unset.
 */
package com.pelridor.selnerex.common.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SimpleUserInfo {
    public long bubbleId = 0;
    public String senderNick = "";
    public String avatar = "";
    public int userLevel = 0;
    public int vipLevel = 0;
    public int wealthLevel = 0;
    public int charismaLevel = 0;
    public int roomRole = 0;
    public String badgeId = "";

    /**
     * Starts at -1 rather than 0 because the extension step uses -1 as its unset marker.
     */
    public int gender = -1;
    public int age = 0;

    public String headWearUrl = "";
    public String headWearMUrl = "";

    public List<String> badgeIds = new ArrayList<>();

    /**
     * Strips every bracket and splits on commas without trimming. For example "[3,5]" gives
     * ["3","5"] and "[3, 5]" gives ["3"," 5"]; a null or empty input gives an empty list.
     */
    private static List<String> badgeIdsFromListString(String badgeIds) {
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(badgeIds)) {
            return ids;
        }
        badgeIds = badgeIds.replace("[", "");
        badgeIds = badgeIds.replace("]", "");
        String[] strs = badgeIds.split(",");
        for (String str : strs) {
            ids.add(str);
        }
        return ids;
    }

    @Override
    public String toString() {
        return "SimpleUserInfo{" +
                "bubbleId=" + bubbleId +
                ", senderNick='" + senderNick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userLevel=" + userLevel +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", roomRole=" + roomRole +
                ", badgeId='" + badgeId + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", headWearUrl='" + headWearUrl + '\'' +
                ", headWearMUrl='" + headWearMUrl + '\'' +
                ", badgeIds=" + badgeIds +
                '}';
    }

    public void updateFrom(UserInfo userInfo) {
        this.userLevel = userInfo.getUserLevel();
        this.vipLevel = userInfo.getVipLevel();
        this.wealthLevel = userInfo.getWealthLevel();
        this.charismaLevel = userInfo.getCharismaLevel();
        this.gender = userInfo.getGender();
        // Age is derived from the stored birth time instead of being copied, so it stays current
        // whenever this method runs.
        this.age = AgeUtils.getAgeFromBirthTime(userInfo.getBirth());
        this.roomRole = userInfo.getRoomRole();
        this.senderNick = userInfo.getNick();
        this.avatar = userInfo.getAvatar();

        // Prefers the medal DTO's badge id; an absent DTO or an empty id there falls back to the
        // user's plain badge id.
        this.badgeId = userInfo.getMedalDto() != null ? userInfo.getMedalDto().badgeId : null;
        if (TextUtils.isEmpty(this.badgeId)) {
            this.badgeId = userInfo.getBadgeId();
        }
        this.bubbleId = userInfo.getBubbleId();
        this.headWearUrl = userInfo.getHeadwearUrl();
        this.headWearMUrl = userInfo.getHeadwearSvgaUrl();

        this.badgeIds = userInfo.getBadgeIds();

    }

    /**
     * Fills in still-unset fields from a chat message extension map.
     */
    public void updateFromChatExtension(Map<String, Object> map) {
        // Wraps the map in a fastjson object to get typed getters; each field below is read only
        // when its key is present.
        JSONObject jsonObject = new JSONObject(map);
        if (this.userLevel == 0) {
            // Accepts either "userLevel" or "user_level", checking the camel-case key first; with
            // neither key present the level stays 0.
            this.userLevel = jsonObject.containsKey("userLevel") ? jsonObject.getIntValue("userLevel") : jsonObject.containsKey("user_level") ? jsonObject.getIntValue("user_level") : 0;
        }
        if (this.vipLevel == 0) {
            this.vipLevel = jsonObject.containsKey("vipLevel") ? jsonObject.getIntValue("vipLevel") : 0;
        }
        if (this.wealthLevel == 0) {
            this.wealthLevel = jsonObject.containsKey("wealthLevel") ? jsonObject.getIntValue("wealthLevel") : 0;
        }
        if (this.charismaLevel == 0) {
            this.charismaLevel = jsonObject.containsKey("charismaLevel") ? jsonObject.getIntValue("charismaLevel") : 0;
        }
        if (this.gender == -1) {
            // A missing key sets gender to 0, not -1, so after one call gender counts as filled
            // and later calls leave it alone.
            this.gender = jsonObject.containsKey("gender") ? jsonObject.getIntValue("gender") : 0;
        }
        if (this.age == 0) {
            this.age = jsonObject.containsKey("age") ? jsonObject.getIntValue("age") : 0;
        }
        if (this.roomRole == 0) {
            this.roomRole = jsonObject.containsKey("role") ? jsonObject.getIntValue("role") : 0;
        }

        // Tries "user_nick" before "nick"; with neither key present, the existing empty or null
        // nick is kept.
        if (this.senderNick == null || this.senderNick.isEmpty()) {
            if (jsonObject.containsKey("user_nick")) {
                this.senderNick = jsonObject.getString("user_nick");
            } else if (jsonObject.containsKey("nick")) {
                this.senderNick = jsonObject.getString("nick");
            }

        }

        if (this.avatar == null || this.avatar.isEmpty()) {
            // With no "avatar" key the avatar becomes null rather than staying "", so callers must
            // handle null here; the same holds for the badge and headwear strings below.
            this.avatar = jsonObject.containsKey("avatar") ? jsonObject.getString("avatar") : null;
        }

        if (TextUtils.isEmpty(this.badgeId)) {
            this.badgeId = jsonObject.containsKey("badgeId") ? jsonObject.getString("badgeId") : null;
        }
        if (this.bubbleId == 0) {
            // Read as an int and widened to the long field.
            this.bubbleId = jsonObject.containsKey("bubbleId") ? jsonObject.getIntValue("bubbleId") : 0;
        }

        JSONObject medalDtoJsonObject = null;
        // Any failure turning "medalDto" into an object is swallowed, leaving the DTO null so the
        // later medal steps are skipped.
        try {
            medalDtoJsonObject = jsonObject.containsKey("medalDto") ? jsonObject.getJSONObject("medalDto") : null;
        } catch (Throwable e) {

        }
        // The medal's badge id is only a fallback after the top-level "badgeId" key gave nothing.
        if (TextUtils.isEmpty(this.badgeId) && medalDtoJsonObject != null) {
            this.badgeId = medalDtoJsonObject.containsKey("badgeId") ? medalDtoJsonObject.getString("badgeId") : null;
        }

        if (TextUtils.isEmpty(this.headWearUrl)) {
            this.headWearUrl = jsonObject.containsKey("headwearUrl") ? jsonObject.getString("headwearUrl") : null;
        }

        if (TextUtils.isEmpty(this.headWearMUrl)) {
            this.headWearMUrl = jsonObject.containsKey("headwearSvgaUrl") ? jsonObject.getString("headwearSvgaUrl") : null;
        }

        // Rebuilds the list from the medal's "bids" in order, dropping repeats: ["3","5","3"]
        // becomes ["3","5"]. If reading fails partway, the ids added so far are kept.
        if (this.badgeIds == null || this.badgeIds.isEmpty()) {
            if (medalDtoJsonObject != null && medalDtoJsonObject.containsKey("bids")) {
                try {
                    JSONArray jsonArray = medalDtoJsonObject.getJSONArray("bids");
                    this.badgeIds = new ArrayList<>();
                    for (int i = 0;i < jsonArray.size();i++) {
                        String badgeId = jsonArray.getString(i);
                        if (!this.badgeIds.contains(badgeId)) {
                            this.badgeIds.add(badgeId);
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }

    }
}
