/*
 * Wraps a gift-sending event as a custom attachment whose payload lives in a GiftReceiveInfo
 * object. packData flattens that object into top-level JSON keys on top of the base class output,
 * and parseData builds a new GiftReceiveInfo from the same keys, setting each field only when its
 * key is present. The copy constructors take the user and level fields of another attachment, with
 * its GiftReceiveInfo or a given one, under new first and second values. experLevel and charmLevel
 * are held in this class's own fields through the overridden accessors.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftLuckyMults;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.ReceiveGiftUser;
import com.pelridor.xchat_core.gift.ReceiveSurpriseGiftInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class GiftAttachment extends BaseMedalDtoAttachment {

    private int experLevel;
    private int charmLevel;
    /**
     * Holds all gift details; null after the two-argument constructor until set or parsed, and
     * replaced by a new object on every parseData call.
     */
    private GiftReceiveInfo giftRecieveInfo;


    public GiftAttachment(int first, int second, GiftAttachment giftAttachment, GiftReceiveInfo giftRecieveInfo) {
        super(first, second);
        // With no source attachment only the base constructor runs, so every field here keeps its
        // default and giftRecieveInfo stays null.
        if(giftAttachment == null)return;
        setUid(giftAttachment.getUid());
        setLocalId(giftAttachment.getLocalId());
        setTime(giftAttachment.getTime());
        // A null info argument falls back to the source's own GiftReceiveInfo, so both attachments
        // then refer to the same object and a change made through one is seen by the other.
        setGiftRecieveInfo(giftRecieveInfo == null ? giftAttachment.getGiftRecieveInfo() : giftRecieveInfo);
        setCharmLevel(giftAttachment.getCharmLevel());
        setExperLevel(giftAttachment.getExperLevel());
        setMedalDto(giftAttachment.getMedalDto());
        setVipLevel(giftAttachment.getVipLevel());
        setUserLevel(giftAttachment.getUserLevel());
        setCharismaLevel(giftAttachment.getCharismaLevel());
        setWealthLevel(giftAttachment.getWealthLevel());
        setRoomRole(giftAttachment.getRoomRole());
        setBubbleId(giftAttachment.getBubbleId());
    }

    public GiftAttachment(int first, int second, GiftAttachment giftAttachment) {
        this(first, second, giftAttachment, null);
    }

    public GiftAttachment(int first, int second) {
        this(first, second, null, null);
    }

    /**
     * Overrides the base accessors so the level is stored in this class's field, which packData
     * writes and parseData reads under experLevel.
     */
    @Override
    public int getExperLevel() {
        return experLevel;
    }

    @Override
    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    /**
     * Kept in this class's field like experLevel; neither packData nor parseData in this class
     * touches charmLevel.
     */
    @Override
    public int getCharmLevel() {
        return charmLevel;
    }

    @Override
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        // All gift keys, experLevel included, are written only when giftRecieveInfo is set; with
        // it null the result is just the base class JSON.
        if (giftRecieveInfo != null) {
            data.put("msgId", giftRecieveInfo.getMsgId());
            data.put("uid", giftRecieveInfo.getUid());
            data.put("giftId", giftRecieveInfo.getGiftId());
            data.put("avatar", giftRecieveInfo.getAvatar());
            data.put("nick", giftRecieveInfo.getNick());
            data.put("targetUid", giftRecieveInfo.getTargetUid());
            data.put("giftNum", giftRecieveInfo.getGiftNum());
            data.put("gold", giftRecieveInfo.getGold());
            data.put("perGold", giftRecieveInfo.getPerGold());
            data.put("sendGiftType", giftRecieveInfo.getSendGiftType());
            data.put("targetNick", giftRecieveInfo.getTargetNick());
            data.put("targetAvatar", giftRecieveInfo.getTargetAvatar());
            data.put("roomId", giftRecieveInfo.getRoomId());
            data.put("userNo", giftRecieveInfo.getUserNo());
            data.put("experLevel", experLevel);
            // Lists and nested objects such as recvUsers, boxGiftTotalVO and luckyMults are put as
            // Java objects, and fastjson serializes them as nested JSON when the text is produced.
            data.put("recvUsers", giftRecieveInfo.getRecvUsers());
            data.put("recvNum", giftRecieveInfo.getRecvNum());
            data.put("isUnitMsg", giftRecieveInfo.isUnitMsg());
            data.put("totalGift", giftRecieveInfo.getTotalGift());
            data.put("boxGiftTotalVO", giftRecieveInfo.getBoxGiftTotalVO());
            data.put("hasEffect", giftRecieveInfo.isHasEffect());
            data.put("totalNum", giftRecieveInfo.getTotalNum());
            data.put("isBoxGift", giftRecieveInfo.isBoxGift());
            data.put("boxLevel", giftRecieveInfo.getBoxLevel());
            data.put("roomGold", giftRecieveInfo.getRoomGold());
            data.put("picUrl", giftRecieveInfo.getPicUrl());
            data.put("giftPic", giftRecieveInfo.getGiftPic());
            data.put("type", giftRecieveInfo.getType());
            data.put("clickNum", giftRecieveInfo.getClickNum());
            data.put("luckyMults", giftRecieveInfo.getLuckyMults());
            data.put("mutlLink", giftRecieveInfo.getMutlLink());
            data.put("micCV", giftRecieveInfo.getMicCV());
        }
        // Logs the whole packed JSON at debug level on every call.
        LogUtil.d("GiftAttachment", "GiftAttachment packData: %s", data.toJSONString());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);

        try {
            // The new object is assigned before any key is read, so a parse that fails partway
            // keeps the fields set so far and leaves later ones at their defaults.
            giftRecieveInfo = new GiftReceiveInfo();
            if (data.containsKey("msgId")) {
                giftRecieveInfo.setMsgId(data.getString("msgId"));
            }
            if (data.containsKey("uid")) {
                giftRecieveInfo.setUid(data.getLong("uid"));
            }
            if (data.containsKey("giftId")) {
                giftRecieveInfo.setGiftId(data.getIntValue("giftId"));
            }
            if (data.containsKey("avatar")) {
                giftRecieveInfo.setAvatar(data.getString("avatar"));
            }
            if (data.containsKey("nick")) {
                giftRecieveInfo.setNick(data.getString("nick"));
            }
            if (data.containsKey("targetUid")) {
                giftRecieveInfo.setTargetUid(data.getLong("targetUid"));
            }
            if (data.containsKey("giftNum")) {
                giftRecieveInfo.setGiftNum(data.getIntValue("giftNum"));
            }
            if (data.containsKey("gold")) {
                giftRecieveInfo.setGold(data.getIntValue("gold"));
            }
            if (data.containsKey("perGold")) {
                giftRecieveInfo.setPerGold(data.getIntValue("perGold"));
            }
            // giftUnitPrice, vipLevel and vggUrl are read here but packData never writes them, so
            // packing a parsed attachment leaves those keys out.
            if (data.containsKey("giftUnitPrice")) {
                giftRecieveInfo.setGiftUnitPrice(data.getIntValue("giftUnitPrice"));
            }
            if (data.containsKey("sendGiftType")) {
                giftRecieveInfo.setSendGiftType(data.getIntValue("sendGiftType"));
            }
            if (data.containsKey("targetNick")) {
                giftRecieveInfo.setTargetNick(data.getString("targetNick"));
            }
            if (data.containsKey("targetAvatar")) {
                giftRecieveInfo.setTargetAvatar(data.getString("targetAvatar"));
            }
            if (data.containsKey("roomId")) {
                giftRecieveInfo.setRoomId(data.getString("roomId"));
            }
            if (data.containsKey("userNo")) {
                giftRecieveInfo.setUserNo(data.getString("userNo"));
            }
            if (data.containsKey("recvUsers")) {
                // Converts each element of the array into a ReceiveGiftUser through fastjson's
                // bean mapping.
                List<ReceiveGiftUser> results = data.getJSONArray("recvUsers")
                        .toJavaList(ReceiveGiftUser.class);
                giftRecieveInfo.setRecvUsers(results);
            }
            if (data.containsKey("isUnitMsg")) {
                giftRecieveInfo.setUnitMsg(data.getBoolean("isUnitMsg"));
            }
            if (data.containsKey("vipLevel")) {
                giftRecieveInfo.setVipLevel(data.getInteger("vipLevel"));
            }
            if (data.containsKey("recvNum")) {
                giftRecieveInfo.setRecvNum(data.getInteger("recvNum"));
            }
            // Unlike the gift fields, experLevel is reset to 0 when the key is absent rather than
            // left as it was.
            if (data.containsKey("experLevel")) {
                experLevel = data.getInteger("experLevel");
            } else {
                experLevel = 0;
            }

            // the box-gift flag follows whether totalGift is present
            if (data.containsKey("totalGift") || data.containsKey("boxGiftTotalVO")) {
                if (data.containsKey("totalGift")) {
                    giftRecieveInfo.setTotalGift(data.getObject("totalGift", ReceiveSurpriseGiftInfo.class));
                }
                if (data.containsKey("boxGiftTotalVO")) {
                    giftRecieveInfo.setBoxGiftTotalVO(data.getObject("boxGiftTotalVO", ReceiveSurpriseGiftInfo.class));
                }
                // For data holding totalGift and also isBoxGift false, this sets the flag to true,
                // then the isBoxGift key read further down sets it back to false, since the later
                // setter wins.
                boolean isBoxGift = giftRecieveInfo.getTotalGift() != null;
                giftRecieveInfo.setBoxGift(isBoxGift);
            }


            if (data.containsKey("hasEffect")) {
                giftRecieveInfo.setHasEffect(data.getBoolean("hasEffect"));
            }
            if (data.containsKey("totalNum")) {
                giftRecieveInfo.setTotalNum(data.getInteger("totalNum"));
            }
            if (data.containsKey("vggUrl")) {
                giftRecieveInfo.setVggUrl(data.getString("vggUrl"));
            }
            // Being read after the totalGift check, an explicit flag replaces the value derived
            // there.
            if (data.containsKey("isBoxGift")) {
                giftRecieveInfo.setBoxGift(data.getBooleanValue("isBoxGift"));
            }
            if (data.containsKey("boxLevel")) {
                giftRecieveInfo.setBoxLevel(data.getIntValue("boxLevel"));
            }
            if (data.containsKey("roomGold")) {
                giftRecieveInfo.setRoomGold(data.getLong("roomGold"));
            }
            if (data.containsKey("picUrl")) {
                giftRecieveInfo.setPicUrl(data.getString("picUrl"));
            }
            if (data.containsKey("giftPic")) {
                giftRecieveInfo.setGiftPic(data.getString("giftPic"));
            }
            if (data.containsKey("type")) {
                giftRecieveInfo.setType(data.getInteger("type"));
            }
            if (data.containsKey("clickNum")) {
                giftRecieveInfo.setClickNum(data.getInteger("clickNum"));
            }

            // Nested try so a malformed luckyMults array only loses that list; mutlLink and micCV
            // are still read and the outer catch is not reached.
            try {

            if (data.containsKey("luckyMults")) {
                List<GiftLuckyMults> luckyMultsList = data.getJSONArray("luckyMults").toJavaList(GiftLuckyMults.class);
                giftRecieveInfo.setLuckyMults(luckyMultsList);
            }

            }catch (Exception e){
                e.printStackTrace();
            }

            if (data.containsKey("mutlLink")) {
                giftRecieveInfo.setMutlLink(data.getString("mutlLink"));
            }
            if (data.containsKey("micCV")) {
                giftRecieveInfo.setMicCV(data.getLong("micCV"));
            }


            LogUtil.d("GiftAttachment", "GiftAttachment parseData: %s", data);
        } catch (Exception e) {
            // Any other failure is logged with the raw data and swallowed, so callers get an
            // attachment holding whatever fields were set before the error.
            LogUtil.e("GiftAttachment", "GiftAttachment parseData: %s, e:%s", data, e.getMessage());
        }
    }

    public GiftReceiveInfo getGiftRecieveInfo() {
        return giftRecieveInfo;
    }

    public void setGiftRecieveInfo(GiftReceiveInfo giftRecieveInfo) {
        this.giftRecieveInfo = giftRecieveInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints giftRecieveInfo through its own toString, then appends the base class string.
        return "GiftAttachment{" +
                "giftRecieveInfo=" + giftRecieveInfo +
                ", uid='" + getUid() + '\'' +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                ", super.toString=" + super.toString() +
                '}';
    }
}
