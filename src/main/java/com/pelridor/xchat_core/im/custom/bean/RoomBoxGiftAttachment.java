/*
 * Describes a blind-box gift sent in a room: who sent it, who received it, which gift came out of
 * the box, and the box and room it belongs to. The fields are filled from a GiftReceiveInfo
 * through setGiftRecieveInfo or one by one with the setters. packData then writes them to JSON
 * under the same key names that parseData reads on the receiving side.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.bean.GiftReceiveInfo;

/**
 * 房间内的盲盒礼物
 */

public class RoomBoxGiftAttachment extends CustomAttachment {

    /*发送者信息*/
    private int sendUid;//发送者
    private String sendName;//发送者名字
    private String sendAvatar;//发送者头像
    /*接收者信息*/
    private int recvUid;//接收者
    private String recName;//接收者名字
    private String recAvatar;//接收者头像
    /*礼物详情*/
    private int giftId;//礼物id
    private String giftName;//礼物名称
    private int giftNum;//礼物数量
    private int giftGoldPrice;//单个礼物价格
    private String vggUrl;//VGG礼物地址
    private String picUrl;//普通礼物图片
    /*其他*/
    private String boxName;
    private int boxId;
    /**
     * Kept as a long, unlike the int user ids, and read back with getLongValue.
     */
    private long roomUid;

    public RoomBoxGiftAttachment(int first, int second) {
        super(first, second);
    }

    public int getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public int getGiftGoldPrice() {
        return giftGoldPrice;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRecAvatar() {
        return recAvatar;
    }

    public String getRecName() {
        return recName;
    }

    public int getRecvUid() {
        return recvUid;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSendName() {
        return sendName;
    }

    public int getSendUid() {
        return sendUid;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        // The base class JSON comes first and these puts add to it; numeric fields are written
        // even when never set, as 0.
        JSONObject data = super.packData();
        data.put("sendUid", sendUid);
        data.put("sendName", sendName);
        data.put("sendAvatar", sendAvatar);

        data.put("recvUid", recvUid);
        data.put("recName", recName);
        data.put("recAvatar", recAvatar);

        data.put("giftId", giftId);
        data.put("giftName", giftName);
        data.put("giftNum", giftNum);
        data.put("giftGoldPrice", giftGoldPrice);
        data.put("vggUrl", vggUrl);
        data.put("picUrl", picUrl);

        data.put("boxName", boxName);
        data.put("boxId", boxId);
        data.put("roomUid", roomUid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reads every key with no containsKey check. getIntValue and getLongValue give 0 and
        // getString gives null for an absent key, so a partial payload leaves the missing fields
        // at those defaults rather than at earlier values.
        sendUid = data.getIntValue("sendUid");
        sendName = data.getString("sendName");
        sendAvatar = data.getString("sendAvatar");

        recvUid = data.getIntValue("recvUid");
        recName = data.getString("recName");
        recAvatar = data.getString("recAvatar");

        giftId = data.getIntValue("giftId");
        giftName = data.getString("giftName");
        giftNum = data.getIntValue("giftNum");
        giftGoldPrice = data.getIntValue("giftGoldPrice");
        vggUrl = data.getString("vggUrl");
        picUrl = data.getString("picUrl");

        boxName = data.getString("boxName");
        boxId = data.getIntValue("boxId");
        roomUid = data.getLongValue("roomUid");
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setGiftGoldPrice(int giftGoldPrice) {
        this.giftGoldPrice = giftGoldPrice;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * Copies the sender, receiver, gift, box and room data of one GiftReceiveInfo into this
     * attachment, overwriting the earlier value of every field except vggUrl, which keeps whatever
     * setVggUrl put in, or null.
     */
    public void setGiftRecieveInfo(GiftReceiveInfo giftReceiveInfo) {
        // The casts narrow the long ids from GiftReceiveInfo to the int fields used here. A value
        // beyond the int range wraps around; for example, 2147483648 becomes -2147483648.
        setSendUid((int) giftReceiveInfo.getUid());
        setSendName(giftReceiveInfo.getNick());
        setSendAvatar(giftReceiveInfo.getAvatar());
        setRecvUid((int) giftReceiveInfo.getTargetUid());
        setRecName(giftReceiveInfo.getTargetNick());
        setRecAvatar(giftReceiveInfo.getTargetAvatar());

        // The real gift fields describe what the box yielded and go to the gift fields, while the
        // info's own giftName and giftId are stored as boxName and boxId.
        setGiftId(giftReceiveInfo.getRealGiftId());
        setGiftName(giftReceiveInfo.getRealGiftName());
        setGiftNum(giftReceiveInfo.getRealGiftNum());
        setGiftGoldPrice(giftReceiveInfo.getRealGoldPrice());
        setPicUrl(giftReceiveInfo.getPicUrl());
        setBoxName(giftReceiveInfo.getGiftName());
        setBoxId(giftReceiveInfo.getGiftId());
        setRoomUid(giftReceiveInfo.getRoomUid());
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRecAvatar(String recAvatar) {
        this.recAvatar = recAvatar;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecvUid(int recvUid) {
        this.recvUid = recvUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all fields in declaration order for logging; base class fields are left out.
        return "RoomBoxGiftAttachment{" +
                "sendUid=" + sendUid +
                ", sendName='" + sendName + '\'' +
                ", sendAvatar='" + sendAvatar + '\'' +
                ", recvUid=" + recvUid +
                ", recName='" + recName + '\'' +
                ", recAvatar='" + recAvatar + '\'' +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftNum=" + giftNum +
                ", giftGoldPrice=" + giftGoldPrice +
                ", vggUrl='" + vggUrl + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", boxName='" + boxName + '\'' +
                ", boxId=" + boxId +
                ", roomUid=" + roomUid +
                '}';
    }
}
