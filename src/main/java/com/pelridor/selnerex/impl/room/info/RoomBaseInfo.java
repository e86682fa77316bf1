/*
 * Holds a room's descriptive, switch and media settings as flat fields with getters and setters,
 * and is Serializable so an instance can travel through Java serialization. No method checks or
 * derives anything: every setter stores its argument as given and every getter returns it, so the
 * value ranges noted on fields are conventions that nothing enforces. The two lists are shared by
 * reference with callers, and toString prints every field except agoraKey.
 */
package com.pelridor.selnerex.impl.room.info;

import java.io.Serializable;
import java.util.List;

public class RoomBaseInfo implements Serializable {
    /**
     * 房主
     */
    private int uid;
    /**
     * 官方指定下播账号
     */
    private int officeUser;
    /**
     * 房间id
     */
    private int roomId;
    /**
     * 房间title
     */
    private String title;
    /**
     * 1：派对房  2：电台房   3家族房
     */
    private int type;
    /**
     * 兼容单个房间百万在线人数处理 ，还是当前人数处理
     * > 0 为兼容
     * 为0  当前人数处理
     */
    private int calcSumDataIndex;
    /**
     * 房间头像
     */
    private String avatar;
    private String meetingName;
    /**
     * false: 被关闭， true：正常开启
     */
    private boolean valid;
    /**
     * 1: 下载映票齿轮开关开启 2：关闭
     */
    private int operatorStatus;
    /**
     * 房间描述
     */
    private String roomDesc;
    /**
     * 房间公告
     */
    private String roomNotice;
    /**
     * Stored independently of tagId, tagType and tagPict; no method here keeps the text tag and
     * those ids consistent.
     */
    private String roomTag;
    /**
     * Held as a long, wider than the int uid and roomId, so values beyond the int range fit here
     * but not in those fields.
     */
    private long selnerexNo;

    //背景图
    private String backPic;
    /**
     * A long with no unit stated or converted anywhere here; it is stored and returned unchanged.
     */
    private long openTime;
    /**
     * 在线人数
     */
    private int onlineNum;
    /**
     * 1 表示声网渠道 2：环信
     */
    private int abChannelType;

    //首页推荐位  1 为推荐 0 不推荐
    private int isPermitRoom;
    //房间是否因违规处罚 true:被处罚  false:未被处罚
    private boolean isExceptionClose;
    /**
     * A second, independent flag beside isExceptionClose: isExceptionClose() and setExceptionClose
     * read and write this one, while isIsExceptionClose() and setIsExceptionClose use the field
     * above, so the two can disagree.
     */
    private boolean exceptionClose;
    /*
    首页推荐位  1 为推荐 0 不推荐 2审核中
     */
    private int isRecom;
    /*
    人气值
     */
    private int count;
    /**
     * Stored separately from backPic; toString prints it without the quotes it uses for the other
     * strings.
     */
    private String backPicUrl;
    //游戏币开关
    private int giftEffectSwitch;
    /**
     * 公聊开关
     */
    private int publicChatSwitch;

    private int factor;
    //打招呼
    private String playInfo;

    private int audioLevel;
    //是否显示魅力值开关
    private int charmSwitch;
    //是否显示魅力值开关
    private int charmOpen;
    //专属推荐位id
    private int tagId;
    //父标签id
    private int tagType;
    //父标签封面
    private String tagPict;

    //是否开启通知声音和通知栏,true 打开声音和震动,false 关闭
    private boolean alarmEnable;

    //通知声音和震动时间间隔(秒)，0不开启
    private int timeInterval;
    private String roomPwd;
    //声网消音模式
    private int audioChannel;
    private String os;
    private String appVersion;
    /**
     * The only field that toString leaves out.
     */
    private String agoraKey;
    //画画开关
    private int drawMsgOption;

    /**
     * A fresh instance returns 0, which matches neither channel value listed on the field.
     */
    public int getAbChannelType() {
        return abChannelType;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public String getAgoraKey() {
        return agoraKey;
    }

    public String getOs() {
        return os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    /**
     * Independent of timeInterval: nothing here forces the interval to 0 when this is false, or
     * the reverse.
     */
    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    /**
     * Reads exceptionClose, not the field named isExceptionClose; isIsExceptionClose reads that
     * one.
     */
    public boolean isExceptionClose() {
        return exceptionClose;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    /**
     * charmOpen and charmSwitch are separate ints with the same field note; each has its own
     * setter and neither is derived from the other.
     */
    public int getCharmOpen() {
        return charmOpen;
    }

    public int getCharmSwitch() {
        return charmSwitch;
    }

    public int getFactor() {
        return factor;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public int getTagId() {
        return tagId;
    }

    public int getTagType() {
        return tagType;
    }

    /**
     * A fresh instance also returns 0 here, so an interval that was never set reads as off under
     * the field note.
     */
    public int getTimeInterval() {
        return timeInterval;
    }

    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public void setAgoraKey(String agoraKey) {
        this.agoraKey = agoraKey;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public int getOfficeUser() {
        return officeUser;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * Declared among the methods but serialized like any other field; null until set, so callers
     * must handle a missing list.
     */
    private List<Integer> hideFace;
    private List<String> fastReply;

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<String> getFastReply() {
        return fastReply;
    }

    public List<Integer> getHideFace() {
        return hideFace;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list show up through
     * getFastReply.
     */
    public void setFastReply(List<String> fastReply) {
        this.fastReply = fastReply;
    }

    public void setHideFace(List<Integer> hideFace) {
        this.hideFace = hideFace;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public void setCharmOpen(int charmOpen) {
        this.charmOpen = charmOpen;
    }

    public void setCharmSwitch(int charmSwitch) {
        this.charmSwitch = charmSwitch;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    /**
     * Not computed from count or calcSumDataIndex; each of the three is set on its own.
     */
    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An int, while RoomNotice keeps its room id as a long, so moving an id from there to here
     * needs a narrowing cast that keeps only the low 32 bits.
     */
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A fresh instance returns false, which the field note reads as closed, until setValid(true)
     * is called.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Defaults to 0, which is neither of the two values the field note lists.
     */
    public int getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * Uses the same 1/0 convention as isRecom's note but without its third state; the two are
     * stored separately.
     */
    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    /**
     * Reads the field named isExceptionClose, whereas isExceptionClose() reads exceptionClose.
     */
    public boolean isIsExceptionClose() {
        return isExceptionClose;
    }

    public void setIsExceptionClose(boolean isExceptionClose) {
        this.isExceptionClose = isExceptionClose;
    }

    /**
     * The default of 0 reads as not recommended under the field note, and 2 is a third state, so
     * this is more than a yes/no flag.
     */
    public int getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    /**
     * Writes exceptionClose only; setIsExceptionClose writes the other flag.
     */
    public void setExceptionClose(boolean exceptionClose) {
        this.exceptionClose = exceptionClose;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public int getDrawMsgOption() {
        return drawMsgOption;
    }

    public void setDrawMsgOption(int drawMsgOption) {
        this.drawMsgOption = drawMsgOption;
    }

    /**
     * Builds one line from every field except agoraKey. Null strings print inside their quotes, so
     * a missing title gives title='null', and the lists print through their own toString.
     */
    @Override
    public String toString() {
        return "RoomBaseInfo{" +
                "uid=" + uid +
                ", officeUser=" + officeUser +
                ", roomId=" + roomId +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", meetingName='" + meetingName + '\'' +
                ", valid=" + valid +
                ", operatorStatus=" + operatorStatus +
                ", avatar='" + avatar + '\'' +
                ", roomDesc='" + roomDesc + '\'' +
                ", roomNotice='" + roomNotice + '\'' +
                ", backPic='" + backPic + '\'' +
                ", openTime=" + openTime +
                ", onlineNum=" + onlineNum +
                ", abChannelType=" + abChannelType +
                ", roomPwd='" + roomPwd + '\'' +
                ", roomTag='" + roomTag + '\'' +
                ", calcSumDataIndex=" + calcSumDataIndex +
                ", backPicUrl=" + backPicUrl +
                ", tagId=" + tagId +
                ", tagType=" + tagType +
                ", tagPict='" + tagPict + '\'' +
                ", isPermitRoom=" + isPermitRoom +
                ", isExceptionClose=" + isExceptionClose +
                ", isRecom=" + isRecom +
                ", count=" + count +
                ", giftEffectSwitch=" + giftEffectSwitch +
                ", publicChatSwitch=" + publicChatSwitch +
                ", factor=" + factor +
                ", playInfo='" + playInfo + '\'' +
                ", audioLevel=" + audioLevel +
                ", charmSwitch=" + charmSwitch +
                ", charmOpen=" + charmOpen +
                ", alarmEnable=" + alarmEnable +
                ", timeInterval=" + timeInterval +
                ", os='" + os + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", audioChannel=" + audioChannel +
                ", drawMsgOption=" + drawMsgOption +
                ", exceptionClose=" + exceptionClose +
                ", hideFace=" + hideFace +
                ", fastReply=" + fastReply +
                ", selnerexNo=" + selnerexNo +
                '}';
    }

    /**
     * Null until setTagPict is called; the text is stored with no link to tagType.
     */
    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }
}
