/*
 * Carries one received-gift event: sender and target identity, room data, levels, the receiver
 * list, combo count and lucky multipliers, on top of the gift fields it inherits. The
 * surprise-gift data can arrive as totalGift or as boxGiftTotalVO, so each of those two getters
 * falls back to the other slot. updateGiftInfo replaces the inherited gift identity and visuals
 * from a GiftInfo, reading its protected fields directly because both classes share a package. The
 * copy constructor clones an event field by field and shares references for lists and nested
 * objects.
 */
package com.netease.nim.uikit.bean;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.gift.BasicGiftInfo;
import com.pelridor.xchat_core.gift.GiftBubble;
import com.pelridor.xchat_core.gift.GiftLuckyMults;
import com.pelridor.xchat_core.gift.ReceiveGiftUser;
import com.pelridor.xchat_core.gift.ReceiveSurpriseGiftInfo;

import java.util.List;

public class GiftReceiveInfo extends BasicGiftInfo {
    // IM 消息信息
    private String msgId;
    private long roomUid;// 所在频道
    private long uid;
    private long targetUid;
    private String targetNick;
    private String targetAvatar;
    private String nick;
    private String avatar;
    private int personCount;
    private long micCV;
    private List<Integer> roomIdList;   //礼物展示平台
    private String roomId;
    private String userNo;
    private int useGiftPurseGold;

    /**
     * Protected rather than private, so subclasses can reach it; the copy constructor shares this
     * list between the copy and the source.
     */
    protected List<ReceiveGiftUser> recvUsers;
    private boolean isUnitMsg;
    /**
     * Public, so it can be read or written without the getter; direct reads skip the fallback to
     * boxGiftTotalVO that getTotalGift applies.
     */
    public ReceiveSurpriseGiftInfo totalGift;   // 全频展示
    public ReceiveSurpriseGiftInfo boxGiftTotalVO;   // 盲盒展示 下发位置不同 以totalGift为准
    private int vipLevel;
    private int wealthLevel;
    private int charismaLevel;
    private int totalNum;//礼物数量总和

    private int clickNum; // 连击次数
    private int type;
    private long roomGold;
    private String mutlLink;
    private boolean light; // 是否闪光
    private List<GiftLuckyMults> luckyMults; // 暴击倍数
    private List<GiftBubble> luckyBubbles;

    /**
     * Declaring the copy constructor removes Java's implicit no-argument constructor, so this one
     * keeps new GiftReceiveInfo() available.
     */
    public GiftReceiveInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public ReceiveSurpriseGiftInfo getBoxGiftTotalVO() {
        // Falls back to totalGift when this slot is null: with totalGift = A and boxGiftTotalVO =
        // null, this returns A. When both are set, each getter returns its own field.
        return boxGiftTotalVO == null ? totalGift : boxGiftTotalVO;
    }

    public int getCharismaLevel() {
        return charismaLevel;
    }

    @Override
    public int getGiftId() {
        return giftId;
    }

    public long getMicCV() {
        return micCV;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNick() {
        return nick;
    }

    public int getPersonCount() {
        return personCount;
    }

    public List<ReceiveGiftUser> getRecvUsers() {
        return recvUsers;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<Integer> getRoomIdList() {
        return roomIdList;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public ReceiveSurpriseGiftInfo getTotalGift() {
        // The mirror of getBoxGiftTotalVO: with totalGift null and boxGiftTotalVO = B, this
        // returns B. toString prints through this getter, so the fallback shows in logs as well.
        return totalGift == null ? boxGiftTotalVO : totalGift;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getUid() {
        return uid;
    }

    public int getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public String getUserNo() {
        return userNo;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public boolean isUnitMsg() {
        return isUnitMsg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBoxGiftTotalVO(ReceiveSurpriseGiftInfo boxGiftTotalVO) {
        this.boxGiftTotalVO = boxGiftTotalVO;
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    @Override
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setMicCV(long micCV) {
        this.micCV = micCV;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setRecvUsers(List<ReceiveGiftUser> recvUsers) {
        this.recvUsers = recvUsers;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomIdList(List<Integer> roomIdList) {
        this.roomIdList = roomIdList;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTotalGift(ReceiveSurpriseGiftInfo totalGift) {
        this.totalGift = totalGift;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnitMsg(boolean unitMsg) {
        isUnitMsg = unitMsg;
    }

    public void setUseGiftPurseGold(int useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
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
        return "GiftReceiveInfo{" +
                "msgId=" + msgId +
                ", roomUid=" + roomUid +
                ", uid=" + uid +
                ", targetUid=" + targetUid +
                ", targetNick='" + targetNick + '\'' +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", personCount=" + personCount +
                ", micCV=" + micCV +
                ", roomIdList=" + roomIdList +
                ", roomId='" + roomId + '\'' +
                ", userNo='" + userNo + '\'' +
                ", userGiftPurseNum=" + userGiftPurseNum +
                ", useGiftPurseGold=" + useGiftPurseGold +
                ", isUnitMsg=" + isUnitMsg +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", recvUsers=" + recvUsers +
                ", vggUrl='" + vggUrl + '\'' +
                ", totalGift=" + getTotalGift() +
                ", hasEffect=" + hasEffect +
                ", totalNum=" + totalNum +
                ", super.toString=" + super.toString() +
                '}';
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRoomGold() {
        return roomGold;
    }

    public void setRoomGold(long roomGold) {
        this.roomGold = roomGold;
    }

    public String getMutlLink() {
        return mutlLink;
    }

    public void setMutlLink(String mutlLink) {
        this.mutlLink = mutlLink;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public List<GiftLuckyMults> getLuckyMults() {
        return luckyMults;
    }

    public void setLuckyMults(List<GiftLuckyMults> luckyMults) {
        this.luckyMults = luckyMults;
    }

    public List<GiftBubble> getLuckyBubbles() {
        return luckyBubbles;
    }

    public void setLuckyBubbles(List<GiftBubble> luckyBubbles) {
        this.luckyBubbles = luckyBubbles;
    }

    /**
     * 是否暴击(有暴击倍数)
     */
    public boolean isBurstGold() {
        // A null or empty list gives false; a list with one multiplier entry is already enough for
        // true.
        return luckyMults != null && luckyMults.size() > 0;
    }

    /**
     * 用GiftInfo数据更新GiftReceiveInfo
     *
     * @param giftInfo 用于更新的数据
     */
    public void updateGiftInfo(GiftInfo giftInfo) {
        // A null giftInfo throws NullPointerException here, before any field is written. Only gift
        // identity, count, name, image, animation and effect fields are replaced; sender, target,
        // room, combo and totalGift keep their event values.
        userGiftPurseNum = giftInfo.userGiftPurseNum;
        vggUrl = giftInfo.vggUrl;
        hasEffect = giftInfo.hasEffect;
        giftId = giftInfo.giftId;
        giftNum = giftInfo.giftNum;
        giftName = giftInfo.giftName;
        giftUrl = giftInfo.giftUrl;
        isNobleGift = giftInfo.isNobleGift;
        vggUrl = giftInfo.vggUrl;
    }

    /**
     * 拷贝
     */
    public GiftReceiveInfo(GiftReceiveInfo record) {
        // The superclass no-argument constructor runs first, then every value is assigned from
        // record, inherited gift fields included.
        msgId = record.msgId;
        uid = record.uid;
        targetUid = record.targetUid;
        targetNick = record.targetNick;
        targetAvatar = record.targetAvatar;
        nick = record.nick;
        avatar = record.avatar;
        personCount = record.personCount;
        micCV = record.micCV;
        // Lists are assigned by reference, so adding to roomIdList, recvUsers, luckyMults or
        // luckyBubbles on the copy also changes the source event.
        roomIdList = record.roomIdList;
        roomId = record.roomId;
        userNo = record.userNo;
        userGiftPurseNum = record.userGiftPurseNum;
        useGiftPurseGold = record.useGiftPurseGold;
        recvUsers = record.recvUsers;
        vggUrl = record.vggUrl;
        isUnitMsg = record.isUnitMsg;
        // Both slots are copied raw rather than through their getters, so a null slot stays null
        // and the fallback between them still works on the copy.
        totalGift = record.totalGift;
        boxGiftTotalVO = record.boxGiftTotalVO;
        hasEffect = record.hasEffect;
        giftId = record.giftId;
        giftNum = record.giftNum;
        recvNum = record.recvNum;
        gold = record.gold;
        perGold = record.perGold;
        giftUnitPrice = record.giftUnitPrice;
        sendGiftType = record.sendGiftType;
        isCpGift = record.isCpGift;
        isCpTopNotify = record.isCpTopNotify;
        picUrl = record.picUrl;
        inviteUserName = record.inviteUserName;
        recUserName = record.recUserName;
        cpVggUrl = record.cpVggUrl;
        cpNum = record.cpNum;
        realGiftId = record.realGiftId;
        realGiftPic = record.realGiftPic;
        realGiftName = record.realGiftName;
        giftName = record.giftName;
        realGoldPrice = record.realGoldPrice;
        realGiftNum = record.realGiftNum;
        roomUid = record.roomUid;
        giftUrl = record.giftUrl;
        isEggOrWheelSuperSvga = record.isEggOrWheelSuperSvga;
        vipLevel = record.vipLevel;
        wealthLevel = record.wealthLevel;
        charismaLevel = record.charismaLevel;
        isNobleGift = record.isNobleGift;
        isBoxGift = record.isBoxGift;
        totalNum = record.totalNum;
        clickNum = record.clickNum;
        type = record.type;
        roomGold = record.roomGold;
        mutlLink = record.mutlLink;
        light = record.light;
        luckyMults = record.luckyMults;
        luckyBubbles = record.luckyBubbles;
        boxLevel = record.boxLevel;
        vggUrl = record.vggUrl;
    }

}
