/*
 * Holds one room's data as a serializable bean that reports one fixed item type to multi-type list
 * adapters, with getters and setters over most fields. Identity rests on roomId alone: equals
 * compares it and hashCode hashes it, so two beans for the same room match even when their other
 * fields differ. update copies every field of another bean into this one, roomId included, so a
 * caller can refresh an existing instance in place. toString renders every field as text. A uid
 * that is empty or "0" counts as empty through isEmptyUid.
 */
package com.pelridor.xchat_core.home.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.room.bean.RoomMedalVO;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;
import java.util.List;

/**
 * 房间信息
 */
public class RoomInfoBean implements Serializable, IItemData, MultiItemEntity {

    /**
     * getItemType returns this for every instance, whatever its state. A multi-type adapter picks
     * the row layout by this value, so another item class with its own layout in the same list
     * needs a distinct value.
     */
    public static final int ITEM_TYPE_ROOM = 1;

    /**
     * Like audioLevel, canShow, charmSwitch, deleted, drawMsgOption, fansNoticeOption, createTime,
     * openTime, updateTime, followNum, giftEffectSwitch, publicChatSwitch, imType, meetingName,
     * isExceptionClose and valid, this field has no accessor in this class. Here it is only copied
     * by update and written out by toString.
     */
    private int abChannelType;
    private int audioLevel;

    /**
     * 是否首页显示
     */
    private int canShow;

    /**
     * 魅力值开关
     */
    private int charmSwitch;

    private int count;

    private long createTime;

    /**
     * 删除标识符
     */
    private int deleted;

    /**
     * 公屏文字图片
     */
    private int drawMsgOption;

    /**
     * 粉丝团开播通知
     */
    private int fansNoticeOption;

    private long openTime;

    private long updateTime;

    private int followNum;

    /**
     * 礼物播放设置
     */
    private int giftEffectSwitch;

    private int publicChatSwitch;

    private String imType;

    private String meetingName;

    /**
     * 异常房间
     */
    private boolean isExceptionClose;

    private boolean valid;

    /**
     * 房主id
     */
    private String uid;

    /**
     * This is the only field equals and hashCode look at. Two beans with a null roomId are equal.
     * A null id and an empty id are not equal, although both hash to 0.
     */
    private String roomId;

    private String title;

    /**
     * 房间类型
     */
    private int type;

    /**
     * 直播间运营状态
     */
    private int operatorStatus;

    /**
     * 房主头像
     */
    private String avatar;

    private String roomDesc;

    private String roomNotice;

    private String backPic;

    /**
     * 房间在线人数
     */
    private int onlineNum;

    private int gender;

    /**
     * 房主昵称
     */
    private String nick;

    private String selnerexNo;

    private String roomTag;

    private int calcSumDataIndex;

    private int tagId;

    private String tagPict;

    private String recomSeq;
    /**
     * isPermitRoom and isRecom are ints, not booleans. Their getters return the raw number, and
     * nothing in this class limits it to 0 or 1.
     */
    private int isPermitRoom;
    private double score;
    private int isRecom;

    private boolean alarmEnable;
    private int timeInterval;
    private int targetType;
    private int officialRoom;

    private String areaId;
    private String areaTwoCode;
    private String areaThreeCode;

    private String flag;

    /**
     * 私密房间是否开启
     */
    private boolean lockStatus;

    /**
     * 房间勋章信息
     */
    private List<RoomMedalVO> roomMedalVO;

    private String gameTag;
    private String rocketTag;
    /**
     * Unlike every other setter here, setCustomTag returns the bean, so only that call can be
     * chained.
     */
    private String customTag;

    //房主的游戏短号
    private String gameNo;

    /**
     * Matches on roomId alone through TextUtils.equals, which accepts nulls. Fields such as title
     * or onlineNum play no part, so contains or indexOf on a list finds the stored bean for a room
     * even when the probe carries newer data.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument returns false before the cast below could be reached.
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof RoomInfoBean)) {
            return false;
        } else {
            // TextUtils.equals is true when both ids are the same reference, both null included,
            // or hold the same characters. For example, "12" and "12" match, null and null match,
            // and null and "" do not.
            return TextUtils.equals(((RoomInfoBean) obj).roomId, this.roomId);
        }
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaThreeCode() {
        return areaThreeCode;
    }

    public String getAreaTwoCode() {
        return areaTwoCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackPic() {
        return backPic;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getCount() {
        return count;
    }

    public String getCustomTag() {
        return customTag;
    }

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public String getFlag() {
        return flag;
    }

    public String getGameNo() {
        return gameNo;
    }

    public String getGameTag() {
        return gameTag;
    }

    public int getGender() {
        return gender;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public int getIsRecom() {
        return isRecom;
    }

    /**
     * Ignores the bean's state, so locked, official and ordinary rooms all share one layout type.
     */
    @Override
    public int getItemType() {
        return ITEM_TYPE_ROOM;
    }

    public String getNick() {
        return nick;
    }

    public int getOfficialRoom() {
        return officialRoom;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public String getRecomSeq() {
        return recomSeq;
    }

    public String getRocketTag() {
        return rocketTag;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the stored list itself. After update that list may be shared with another bean, so
     * edits made through it show in every bean holding it.
     */
    public List<RoomMedalVO> getRoomMedalVO() {
        return roomMedalVO;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public double getScore() {
        return score;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Reads the same lockStatus field as isLockStatus, so both getters always agree.
     */
    public boolean hasRoomLock() {
        return lockStatus;
    }

    /**
     * Uses the hash of roomId when it is non-empty. With a null or empty roomId it returns 0, so
     * beans that are equal under equals hash alike. Changing roomId through setRoomId or
     * update while the bean is in a HashSet, or is a HashMap key, leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return !TextUtils.isEmpty(this.roomId) ? this.roomId.hashCode() : 0;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    /**
     * Applies the static isEmptyUid rule to this bean's own uid.
     */
    public boolean isEmptyUid() {
        return isEmptyUid(this.uid);
    }

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaThreeCode(String areaThreeCode) {
        this.areaThreeCode = areaThreeCode;
    }

    public void setAreaTwoCode(String areaTwoCode) {
        this.areaTwoCode = areaTwoCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RoomInfoBean setCustomTag(String customTag) {
        this.customTag = customTag;
        return this;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    /**
     * Sets the one value read by both hasRoomLock and isLockStatus.
     */
    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOfficialRoom(int officialRoom) {
        this.officialRoom = officialRoom;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public void setRecomSeq(String recomSeq) {
        this.recomSeq = recomSeq;
    }

    public void setRocketTag(String rocketTag) {
        this.rocketTag = rocketTag;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    /**
     * Changes the value equals compares, so afterwards this bean stops matching beans for its
     * previous room.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomMedalVO(List<RoomMedalVO> roomMedalVO) {
        this.roomMedalVO = roomMedalVO;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Writes every field as name=value. String fields are wrapped in single quotes, so a null
     * string prints as 'null', the same as the literal text null. roomMedalVO prints through the
     * list's own toString.
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoomInfoBean{");
        sb.append("abChannelType=").append(abChannelType);
        sb.append(", audioLevel=").append(audioLevel);
        sb.append(", canShow=").append(canShow);
        sb.append(", charmSwitch=").append(charmSwitch);
        sb.append(", deleted=").append(deleted);
        sb.append(", drawMsgOption=").append(drawMsgOption);
        sb.append(", fansNoticeOption=").append(fansNoticeOption);
        sb.append(", createTime=").append(createTime);
        sb.append(", openTime=").append(openTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", followNum=").append(followNum);
        sb.append(", giftEffectSwitch=").append(giftEffectSwitch);
        sb.append(", publicChatSwitch=").append(publicChatSwitch);
        sb.append(", imType='").append(imType).append('\'');
        sb.append(", meetingName='").append(meetingName).append('\'');
        sb.append(", isExceptionClose=").append(isExceptionClose);
        sb.append(", valid=").append(valid);
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", roomId='").append(roomId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", type=").append(type);
        sb.append(", operatorStatus=").append(operatorStatus);
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", roomDesc='").append(roomDesc).append('\'');
        sb.append(", roomNotice='").append(roomNotice).append('\'');
        sb.append(", backPic='").append(backPic).append('\'');
        sb.append(", onlineNum=").append(onlineNum);
        sb.append(", gender=").append(gender);
        sb.append(", nick='").append(nick).append('\'');
        sb.append(", selnerexNo='").append(selnerexNo).append('\'');
        sb.append(", roomTag='").append(roomTag).append('\'');
        sb.append(", calcSumDataIndex=").append(calcSumDataIndex);
        sb.append(", tagId=").append(tagId);
        sb.append(", tagPict='").append(tagPict).append('\'');
        sb.append(", recomSeq='").append(recomSeq).append('\'');
        sb.append(", isPermitRoom=").append(isPermitRoom);
        sb.append(", score=").append(score);
        sb.append(", isRecom=").append(isRecom);
        sb.append(", count=").append(count);
        sb.append(", alarmEnable=").append(alarmEnable);
        sb.append(", timeInterval=").append(timeInterval);
        sb.append(", targetType=").append(targetType);
        sb.append(", officialRoom=").append(officialRoom);
        sb.append(", areaId='").append(areaId).append('\'');
        sb.append(", areaTwoCode='").append(areaTwoCode).append('\'');
        sb.append(", areaThreeCode='").append(areaThreeCode).append('\'');
        sb.append(", flag='").append(flag).append('\'');
        sb.append(", lockStatus=").append(lockStatus);
        sb.append(", roomMedalVO=").append(roomMedalVO);
        sb.append(", gameTag='").append(gameTag).append('\'');
        sb.append(", rocketTag='").append(rocketTag).append('\'');
        sb.append(", customTag='").append(customTag).append('\'');
        sb.append(", gameNo='").append(gameNo).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * 更新数据
     */
    public void update(RoomInfoBean bean) {
        // A null argument leaves this bean unchanged. Otherwise every field is overwritten,
        // including with nulls and zeros from the source, so a partly filled source wipes data
        // held here.
        if (bean == null) return;
        this.abChannelType = bean.abChannelType;
        this.audioLevel = bean.audioLevel;
        this.canShow = bean.canShow;
        this.charmSwitch = bean.charmSwitch;
        this.deleted = bean.deleted;
        this.drawMsgOption = bean.drawMsgOption;
        this.fansNoticeOption = bean.fansNoticeOption;
        this.createTime = bean.createTime;
        this.openTime = bean.openTime;
        this.updateTime = bean.updateTime;
        this.followNum = bean.followNum;
        this.giftEffectSwitch = bean.giftEffectSwitch;
        this.publicChatSwitch = bean.publicChatSwitch;
        this.imType = bean.imType;
        this.meetingName = bean.meetingName;
        this.isExceptionClose = bean.isExceptionClose;
        this.valid = bean.valid;
        this.uid = bean.uid;
        // roomId is copied as well, so after update this bean equals the source bean.
        this.roomId = bean.roomId;
        this.title = bean.title;
        this.type = bean.type;
        this.operatorStatus = bean.operatorStatus;
        this.avatar = bean.avatar;
        this.roomDesc = bean.roomDesc;
        this.roomNotice = bean.roomNotice;
        this.backPic = bean.backPic;
        this.onlineNum = bean.onlineNum;
        this.gender = bean.gender;
        this.nick = bean.nick;
        this.selnerexNo = bean.selnerexNo;
        this.roomTag = bean.roomTag;
        this.calcSumDataIndex = bean.calcSumDataIndex;
        this.tagId = bean.tagId;
        this.tagPict = bean.tagPict;
        this.recomSeq = bean.recomSeq;
        this.isPermitRoom = bean.isPermitRoom;
        this.score = bean.score;
        this.isRecom = bean.isRecom;
        this.count = bean.count;
        this.alarmEnable = bean.alarmEnable;
        this.timeInterval = bean.timeInterval;
        this.targetType = bean.targetType;
        this.officialRoom = bean.officialRoom;
        this.areaId = bean.areaId;
        this.areaTwoCode = bean.areaTwoCode;
        this.areaThreeCode = bean.areaThreeCode;
        this.flag = bean.flag;
        this.lockStatus = bean.lockStatus;
        // Assigns the same list object rather than a copy, so later changes to the list through
        // either bean show in both.
        this.roomMedalVO = bean.roomMedalVO;
        this.gameTag = bean.gameTag;
        this.rocketTag = bean.rocketTag;
        this.customTag = bean.customTag;
        this.gameNo = bean.gameNo;
    }

    /**
     * True for null, for "" and for the exact text "0". For example, "0" gives true, while "00"
     * and "10" give false because only the single character 0 matches.
     */
    public static boolean isEmptyUid(String uid) {
        return TextUtils.isEmpty(uid) || TextUtils.equals("0", uid);
    }

}
