/*
 * Holds one attachment's sender and target identities, gift id and count, headwear links, gold
 * amount, game details, mult and luckyGiftGoldBack on top of the base medal-attachment state, and
 * converts it to and from a fastjson JSONObject. packData extends the base's JSON with one key per
 * field. After the base has parsed, parseData reads the same key names back, so the key strings in
 * both methods must stay identical for a round trip to work. The copy constructor takes every
 * value from another instance except first and second, which come from the caller.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.ellevik.ybutils.utils.log.LogUtil;

public class WholeRoomAttachment extends BaseMedalDtoAttachment {

    /**
     * packData writes and parseData reads every field below under a JSON key spelled exactly like
     * the field name. A new field needs both, plus a line in the copy constructor, or it is lost
     * when packed, parsed or copied.
     */
    private long roomUid;
    private int userNo;
    /**
     * uid, nick and avatar back overridden base accessors, so code holding this object as its base
     * type reads and writes these fields rather than any base storage.
     */
    private long uid;
    private String nick;
    private String avatar;
    private long targetUid;
    private String targetNick;
    private String targetAvatar;
    private int giftId;
    private int giftNum;
    private int experLevel; //经验等级
    private int sendGiftType;//礼物类型
    private String headwearUrl;
    private String headwearSvgaUrl;
    private int goldNum;
    private String gameNo;
    private String gameIcon;
    private String gameName;
    private String gameNameAr;
    private int mult;
    private int luckyGiftGoldBack;

    /**
     * Copy constructor: first and second come from the arguments, while every other value is read
     * through attachment's getters and stored through this object's setters.
     */
    public WholeRoomAttachment(int first,
                    int second, WholeRoomAttachment attachment) {
        super(first, second);
        // With a null source only the base constructor runs, leaving numbers at 0 and strings
        // null; the two-argument constructor relies on this.
        if (attachment == null) {
            return;
        }
        // Values kept by the base class (local id, time, the various levels, medal, room role) are
        // copied before this class's own fields.
        setLocalId(attachment.getLocalId());
        setTime(attachment.getTime());
        setCharmLevel(attachment.getCharmLevel());
        setExperLevel(attachment.getExperLevel());
        setMedalDto(attachment.getMedalDto());
        setVipLevel(attachment.getVipLevel());
        setUserLevel(attachment.getUserLevel());
        setWealthLevel(attachment.getWealthLevel());
        setCharismaLevel(attachment.getCharismaLevel());
        setRoomRole(attachment.getRoomRole());
        // From here on come this class's own fields; experLevel was already copied with the levels
        // above.
        setRoomUid(attachment.getRoomUid());
        setUserNo(attachment.getUserNo());
        setUid(attachment.getUid());
        setNick(attachment.getNick());
        setAvatar(attachment.getAvatar());
        setTargetUid(attachment.getTargetUid());
        setTargetNick(attachment.getTargetNick());
        setTargetAvatar(attachment.getTargetAvatar());
        setGiftId(attachment.getGiftId());
        setGiftNum(attachment.getGiftNum());
        setSendGiftType(attachment.getSendGiftType());
        setGoldNum(attachment.getGoldNum());
        setGameNo(attachment.getGameNo());
        setGameIcon(attachment.getGameIcon());
        setGameName(attachment.getGameName());
        setGameNameAr(attachment.getGameNameAr());
        setHeadwearUrl(attachment.getHeadwearUrl());
        setHeadwearSvgaUrl(attachment.getHeadwearSvgaUrl());
        setMult(attachment.getMult());
        setLuckyGiftGoldBack(attachment.getLuckyGiftGoldBack());
    }

    /**
     * Creates an attachment with every field at its default, to be filled later by setters or
     * parseData.
     */
    public WholeRoomAttachment(int first, int second) {
        this(first, second, null);
    }

    public long getRoomUid() { return roomUid; }

    public void setRoomUid(long roomUid) { this.roomUid = roomUid; }

    public int getUserNo() { return userNo; }

    public void setUserNo(int userNo) { this.userNo = userNo; }

    @Override
    public long getUid() { return uid; }

    @Override
    public void setUid(long uid) { this.uid = uid; }

    @Override
    public String getNick() { return nick; }

    @Override
    public void setNick(String nick) { this.nick = nick; }

    @Override
    public String getAvatar() { return avatar; }

    @Override
    public void setAvatar(String avatar) { this.avatar = avatar; }

    public long getTargetUid() { return targetUid; }

    public void setTargetUid(long targetUid) { this.targetUid = targetUid; }

    public String getTargetNick() { return targetNick; }

    public void setTargetNick(String targetNick) { this.targetNick = targetNick; }

    public String getTargetAvatar() { return targetAvatar; }

    public void setTargetAvatar(String targetAvatar) { this.targetAvatar = targetAvatar; }

    public int getGiftId() { return giftId; }

    public void setGiftId(int giftId) { this.giftId = giftId; }

    public int getGiftNum() { return giftNum; }

    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }

    /**
     * experLevel is overridden like uid, so base-typed access sees this class's value, which
     * packData also writes under "experLevel".
     */
    @Override
    public int getExperLevel() { return experLevel; }

    @Override
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }

    public int getSendGiftType() { return sendGiftType; }

    public void setSendGiftType(int sendGiftType) { this.sendGiftType = sendGiftType; }

    public String getHeadwearUrl() { return headwearUrl; }

    public void setHeadwearUrl(String headwearUrl) { this.headwearUrl = headwearUrl; }

    public String getHeadwearSvgaUrl() { return headwearSvgaUrl; }

    public void setHeadwearSvgaUrl(String headwearSvgaUrl) {this.headwearSvgaUrl = headwearSvgaUrl;}

    public int getGoldNum() { return goldNum; }

    public void setGoldNum(int goldNum) { this.goldNum = goldNum; }

    public String getGameNo() { return gameNo; }

    public void setGameNo(String gameNo) { this.gameNo = gameNo; }

    public String getGameIcon() { return gameIcon; }

    public void setGameIcon(String gameIcon) { this.gameIcon = gameIcon; }

    public String getGameName() { return gameName; }

    public void setGameName(String gameName) { this.gameName = gameName; }

    public String getGameNameAr() { return gameNameAr; }

    public void setGameNameAr(String gameNameAr) { this.gameNameAr = gameNameAr; }

    public int getMult() { return mult; }

    public void setMult(int mult) { this.mult = mult; }

    public int getLuckyGiftGoldBack() { return luckyGiftGoldBack; }

    public void setLuckyGiftGoldBack(int luckyGiftGoldBack) { this.luckyGiftGoldBack = luckyGiftGoldBack; }

    @Override
    @NonNull
    protected JSONObject packData() {
        // Starting from the base's JSON keeps its keys; since JSONObject.put overwrites, a key
        // below with the same name replaces the base entry.
        JSONObject object = super.packData();
        object.put("roomUid", getRoomUid());
        object.put("userNo", getUserNo());
        object.put("uid", getUid());
        object.put("nick", getNick());
        object.put("avatar", getAvatar());
        object.put("targetUid", getTargetUid());
        object.put("targetNick", getTargetNick());
        object.put("targetAvatar", getTargetAvatar());
        object.put("giftId", getGiftId());
        object.put("giftNum", getGiftNum());
        object.put("experLevel", getExperLevel());
        object.put("sendGiftType", getSendGiftType());
        object.put("headwearUrl", getHeadwearUrl());
        object.put("headwearSvgaUrl", getHeadwearSvgaUrl());
        object.put("goldNum", getGoldNum());
        object.put("gameNo", getGameNo());
        object.put("gameIcon", getGameIcon());
        object.put("gameName", getGameName());
        object.put("gameNameAr", getGameNameAr());
        object.put("mult", getMult());
        object.put("luckyGiftGoldBack", getLuckyGiftGoldBack());
        // Logs the complete packed JSON, base keys included, at debug level on every call.
        LogUtil.d("WholeRoomAttachment", "WholeRoomAttachment packData: %s", object.toJSONString());
        return object;
    }

    @Override
    protected void parseData(JSONObject object) {
        // The base parses first and outside the try, so a base exception reaches the caller
        // instead of being logged here.
        super.parseData(object);
        try {
            // Each key is applied only when present, so a partial payload leaves the other fields
            // at their current values; parsing {"giftId":5} on a fresh instance sets giftId to 5
            // and leaves giftNum at 0.
            if (object.containsKey("roomUid")) setRoomUid(object.getLong("roomUid"));
            if (object.containsKey("userNo")) setUserNo(object.getIntValue("userNo"));
            if (object.containsKey("uid")) setUid(object.getLong("uid"));
            if (object.containsKey("nick")) setNick(object.getString("nick"));
            if (object.containsKey("avatar")) setAvatar(object.getString("avatar"));
            if (object.containsKey("targetUid")) setTargetUid(object.getLong("targetUid"));
            if (object.containsKey("targetNick")) setTargetNick(object.getString("targetNick"));
            if (object.containsKey("targetAvatar")) setTargetAvatar(object.getString("targetAvatar"));
            if (object.containsKey("giftId")) setGiftId(object.getIntValue("giftId"));
            if (object.containsKey("giftNum")) setGiftNum(object.getIntValue("giftNum"));
            if (object.containsKey("experLevel")) setExperLevel(object.getIntValue("experLevel"));
            if (object.containsKey("sendGiftType")) setSendGiftType(object.getIntValue("sendGiftType"));
            if (object.containsKey("headwearUrl")) setHeadwearUrl(object.getString("headwearUrl"));
            if (object.containsKey("headwearSvgaUrl")) setHeadwearSvgaUrl(object.getString("headwearSvgaUrl"));
            if (object.containsKey("goldNum")) setGoldNum(object.getIntValue("goldNum"));
            if (object.containsKey("gameNo")) setGameNo(object.getString("gameNo"));
            if (object.containsKey("gameIcon")) setGameIcon(object.getString("gameIcon"));
            if (object.containsKey("gameName")) setGameName(object.getString("gameName"));
            if (object.containsKey("gameNameAr")) setGameNameAr(object.getString("gameNameAr"));
            if (object.containsKey("mult")) setMult(object.getIntValue("mult"));
            if (object.containsKey("luckyGiftGoldBack")) setLuckyGiftGoldBack(
                            object.getIntValue("luckyGiftGoldBack"));
        } catch (Exception e) {
            // One try wraps all keys, so the first failing conversion stops parsing at that key,
            // for example a text value under "giftNum" or a null under "roomUid" unboxed into a
            // long. Earlier keys stay set, later ones are skipped, and the error is only logged.
            LogUtil.e("WholeRoomAttachment", "WholeRoomAttachment parseData: %s, e:%s",
                            object, e.getMessage());
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Debug text lists this class's fields together with the base's first, second, time, data
        // and charmLevel; packData does not use it.
        return "WholeRoomAttachment{" +
                "roomUid=" + roomUid +
                ", userNo=" + userNo +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", targetUid=" + targetUid +
                ", targetNick='" + targetNick + '\'' +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", experLevel=" + experLevel +
                ", sendGiftType=" + sendGiftType +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                ", goldNum=" + goldNum +
                ", gameNo='" + gameNo + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameNameAr='" + gameNameAr + '\'' +
                ", mult=" + mult +
                ", first=" + first +
                ", second=" + second +
                ", time=" + time +
                ", data=" + data +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                ", luckyGiftGoldBack=" + luckyGiftGoldBack +
                '}';
    }
}
