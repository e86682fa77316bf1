/*
 * Carries a user's identity, room, level and medal details on a custom message attachment, and
 * converts them to and from a fastjson object. packData writes every field onto the object built
 * by the superclass. parseData reads the fields back, and any key that is missing leaves the
 * current value unchanged. The flat level and noble medal fields are kept in step with medalDto by
 * setMedalDto. updateMedalDtoAttachment copies all of the state from another instance. Subclasses
 * inherit both the serialization and the accessors.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.medal.Medal;
import com.pelridor.xchat_core.medal.MedalDto;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.helper.EventHelper;

/**
 * 基类，可继承此类实现勋章功能
 */
public class BaseMedalDtoAttachment extends CustomAttachment {
    private long uid;
    private String avatar;
    private String nick;
    private int userLevel;
    private int vipLevel;
    private int wealthLevel;
    private int charismaLevel;
    private String roomId;
    /**
     * Serialized under the key "room_user_role" and read back from it, while roomId uses
     * "room_id".
     */
    private int roomRole;

    //勋章列表的Dto
    private MedalDto medalDto;


    //等级勋章实体相关
    private long levelMedalId;
    /**
     * Together with levelMedalId and levelMedalPicUrl, this is set from the level medal inside
     * medalDto by setMedalDto, or copied as it stands by updateMedalDtoAttachment.
     */
    private int levelMedalLevel;
    private String levelMedalPicUrl;
    //爵位(贵族)勋章相关
    private long nobleMedalId;
    private int nobleMedalLevel;
    private String nobleMedalPicUrl;

    //气泡ID相关
    private long bubbleId;


    public BaseMedalDtoAttachment() {
    }

    public BaseMedalDtoAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public @Nullable
    String getBadgeId() {
        // Returns null both when no medalDto has been set and when the DTO's badgeId is null.
        return medalDto == null ? null : medalDto.badgeId;
    }

    public @NonNull
    List<String> getBadgeIds() {
        // When medalDto is null, a fresh empty list is returned instead of null, so callers can
        // iterate without a null check.
        return (medalDto == null ? new ArrayList<>() : medalDto.getBadgeIds());
    }

    public long getBubbleId() {
        return bubbleId;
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

    public MedalDto getMedalDto() {
        return medalDto;
    }

    public String getNick() {
        return nick;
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

    public String getRoomId() {
        return roomId;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public long getUid() {
        return uid;
    }

    @Override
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
    protected @NonNull JSONObject packData() {
        // Adds this class's keys onto the object from super.packData(), so the superclass's keys
        // are kept unless a key name here overwrites one of them.
        JSONObject object = super.packData();
        object.put("uid", uid);
        object.put("avatar", avatar);

        // 昵称同时写入两个 key
        object.put("user_nick", nick);
        object.put("nick", nick);

        object.put("room_user_role", roomRole);
        object.put("room_id", roomId);
        object.put("userLevel", userLevel);
        // The level is written under both the camelCase key and the snake_case key, matching the
        // two keys parseData accepts.
        object.put("user_level", userLevel);
        object.put("vipLevel", vipLevel);
        object.put("wealthLevel", wealthLevel);
        object.put("charismaLevel", charismaLevel);
        // The whole DTO is stored as a nested value, and its level and noble medal data are also
        // written below as flat keys.
        object.put("medalDto", medalDto);
        object.put("bubbleId", bubbleId);

        // parseData never reads these flat medal keys back; on parse, the fields are refilled only
        // from "medalDto" through setMedalDto.
        object.put("levelMedalId", levelMedalId);
        object.put("levelMedalLevel", levelMedalLevel);

        object.put("levelMedalPicUrl", levelMedalPicUrl);
        object.put("nobleMedalId", nobleMedalId);
        object.put("nobleMedalLevel", nobleMedalLevel);
        object.put("nobleMedalPicUrl", nobleMedalPicUrl);


        LogUtil.d("BaseMedalDtoAttachment packData: " + object.toJSONString());
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Every assignment is guarded by containsKey, so a partial payload updates only the keys
        // it carries. Keys with a null value still overwrite the field.
        try {
            if (data.containsKey("uid")) {
                uid = data.getLongValue("uid");
            }
            if (data.containsKey("avatar")) {
                avatar = data.getString("avatar");
            }

            // 优先取 user_nick，没有再取 nick
            if (data.containsKey("user_nick")) {
                nick = data.getString("user_nick");
            } else if (data.containsKey("nick")) {
                nick = data.getString("nick");
            }


            if (data.containsKey("room_id")) {
                roomId = data.getString("room_id");
            }
            if (data.containsKey("room_user_role")) {
                roomRole = data.getIntValue("room_user_role");
            }
            // The preference order is the reverse of the one used for nick: camelCase wins here.
            // For example, {"userLevel":3,"user_level":7} yields 3, and {"user_level":7} alone
            // yields 7.
            if (data.containsKey("userLevel")) {
                userLevel = data.getIntValue("userLevel");
            } else if (data.containsKey("user_level")) {
                userLevel = data.getIntValue("user_level");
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
            if (data.containsKey("bubbleId")) {
                bubbleId = data.getLongValue("bubbleId");
            }
            // Goes through setMedalDto rather than assigning the field, so the flat level and
            // noble medal fields are refreshed from the parsed DTO.
            if (data.containsKey("medalDto")) {
                setMedalDto(data.getObject("medalDto", MedalDto.class));
            }
        } catch (Exception e) {
            // A failure stops parsing at the key that threw. Fields assigned before it keep their
            // new values, later fields keep their old ones, and the exception is reported rather
            // than rethrown.
            EventHelper.reportException(e, "BaseMedalDtoAttachment parseData error!");
        }
        // Runs after the try block, so the raw payload is logged whether or not parsing succeeded.
        LogUtil.d("BaseMedalDtoAttachment parseData: " + data.toJSONString());
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBubbleId(long bubbleId) {
        this.bubbleId = bubbleId;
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

    public void setMedalDto(MedalDto medalDto) {
        this.medalDto = medalDto;

        // Each medal is pulled out only when the DTO is non-null, which makes setMedalDto(null)
        // safe to call.
        Medal levelMedal = (medalDto == null ? null : medalDto.getLevelMedal());
        Medal nobleMedal = (medalDto == null ? null : medalDto.getNobleMedal());


        // A medal that is missing leaves the matching flat fields as they were. After a DTO whose
        // level medal has id 5, setMedalDto(null) clears medalDto but leaves levelMedalId at 5.
        if (levelMedal != null) {
            levelMedalId = levelMedal.getMedalId();
            levelMedalLevel = levelMedal.getMedalLevel();
            levelMedalPicUrl = levelMedal.getMedalPicUrl();
        }

        if (nobleMedal != null) {
            nobleMedalId = nobleMedal.getMedalId();
            nobleMedalLevel = nobleMedal.getMedalLevel();
            nobleMedalPicUrl = nobleMedal.getMedalPicUrl();
        }
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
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
        // Lists every field, including the derived medal fields and the nested DTO's own toString.
        return "BaseMedalDtoAttachment{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", userLevel=" + userLevel +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", roomId='" + roomId + '\'' +
                ", roomRole=" + roomRole +
                ", medalDto=" + medalDto +
                ", levelMedalId=" + levelMedalId +
                ", levelMedalLevel=" + levelMedalLevel +
                ", levelMedalPicUrl='" + levelMedalPicUrl + '\'' +
                ", nobleMedalId=" + nobleMedalId +
                ", nobleMedalLevel=" + nobleMedalLevel +
                ", nobleMedalPicUrl='" + nobleMedalPicUrl + '\'' +
                ", bubbleId=" + bubbleId +
                '}';
    }

    /**
     * 从另一个附件拷贝用户及勋章相关属性
     *
     * @param attachment 附件
     */
    public void updateMedalDtoAttachment(BaseMedalDtoAttachment attachment) {
        // A null source is a no-op, and every field keeps its value.
        if (attachment == null) {
            return;
        }

        // Copies each field directly instead of calling the setters, so the flat medal fields come
        // from the source's flat fields, not from re-reading its medalDto.
        uid = attachment.getUid();
        avatar = attachment.getAvatar();
        nick = attachment.getNick();
        roomId = attachment.getRoomId();
        roomRole = attachment.getRoomRole();
        userLevel = attachment.getUserLevel();
        vipLevel = attachment.getVipLevel();
        wealthLevel = attachment.getWealthLevel();
        charismaLevel = attachment.getCharismaLevel();
        // Assigns the reference, so both attachments then share the same MedalDto instance, and
        // changes to it are visible through both.
        medalDto = attachment.getMedalDto();
        levelMedalId = attachment.getLevelMedalId();
        levelMedalLevel = attachment.getLevelMedalLevel();
        levelMedalPicUrl = attachment.getLevelMedalPicUrl();
        nobleMedalId = attachment.getNobleMedalId();
        nobleMedalLevel = attachment.getNobleMedalLevel();
        nobleMedalPicUrl = attachment.getNobleMedalPicUrl();
        bubbleId = attachment.getBubbleId();
    }
}
