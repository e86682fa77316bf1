/*
 * Carries one room's data as a flat set of strings, ints, longs and booleans, filled through
 * setters and read through getters, with no logic beyond that. Its one real job is to travel
 * between Android components as a Parcelable. writeToParcel flattens every field in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Those two lists form a shared contract. A field added, dropped, reordered or retyped on
 * one side must be changed the same way on the other, or later reads pick up the wrong values.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttentionRoomBean implements Parcelable {
    /**
     * Fields are declared in exactly the order writeToParcel writes them and the Parcel
     * constructor reads them. Comparing a new field against this list, the write list and the read
     * list side by side shows at once whether the three still agree.
     */
    private String uid;
    private String selnerexNo;
    private int gender;
    private String roomId;
    private boolean lockStatus = false;// 房间锁，默认没密码
    private String roomNo;
    private int tagId;
    private String tagPict;
    private String roomTag;
    private String badge;
    private String meetingName;
    private String title;
    private boolean valid;
    private int type;
    private int abChannelType;
    private int tagType;
    private String rewardId;
    private String rewardMoney;
    private String servDura;
    private int operatorStatus;
    private String avatar;
    private String roomDesc;
    private String roomNotice;
    private String backPic;
    private long openTime;
    private int isPermitRoom;
    private int onlineNum;
    private long createTime;
    private long updateTime;
    private boolean isExceptionClose;
    private String exceptionCloseTime;
    private String recomSeq;
    private int canShow;
    private String defBackpic;
    private String searchTagId;
    private String faceType;
    private String hideFace;
    private int giftEffectSwitch;
    private int publicChatSwitch;
    private String factor;
    private String playInfo;
    private String backPicUrl;
    //声音等级
    private int audioLevel;
    //魅力值开关
    private int charmSwitch;
    //用户魅力值展示开关
    private int charmOpen;
    //用户昵称
    private String nick;
    //开播提醒是否开启(false-不开启 true-开启)
    private boolean alarmEnable;
    //开播提醒间隔
    private int timeInterval;
    //会议类型
    private int targetType;
    //房间声网频道
    private String audioChannel;
    //开粉丝通知配置
    private int fansNoticeOption;
    //开画图通知配置
    private int drawMsgOption;
    private String imType;
    // 区域id
    private String areaId;
    //房间关注数
    private int followNum;

    /**
     * Leaves every field at its Java default: strings null, numbers 0 and booleans false. For
     * lockStatus this matches its own initializer.
     */
    public AttentionRoomBean() {
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getImType() {
        return imType;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    public int getDrawMsgOption() {
        return drawMsgOption;
    }

    public void setDrawMsgOption(int drawMsgOption) {
        this.drawMsgOption = drawMsgOption;
    }

    public int getFansNoticeOption() {
        return fansNoticeOption;
    }

    public void setFansNoticeOption(int fansNoticeOption) {
        this.fansNoticeOption = fansNoticeOption;
    }

    public String getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(String audioChannel) {
        this.audioChannel = audioChannel;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getCharmOpen() {
        return charmOpen;
    }

    public void setCharmOpen(int charmOpen) {
        this.charmOpen = charmOpen;
    }

    public int getCharmSwitch() {
        return charmSwitch;
    }

    public void setCharmSwitch(int charmSwitch) {
        this.charmSwitch = charmSwitch;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public String getHideFace() {
        return hideFace;
    }

    public void setHideFace(String hideFace) {
        this.hideFace = hideFace;
    }

    public String getFaceType() {
        return faceType;
    }

    public void setFaceType(String faceType) {
        this.faceType = faceType;
    }

    public String getSearchTagId() {
        return searchTagId;
    }

    public void setSearchTagId(String searchTagId) {
        this.searchTagId = searchTagId;
    }

    public String getDefBackpic() {
        return defBackpic;
    }

    public void setDefBackpic(String defBackpic) {
        this.defBackpic = defBackpic;
    }

    public int getCanShow() {
        return canShow;
    }

    public void setCanShow(int canShow) {
        this.canShow = canShow;
    }

    public String getRecomSeq() {
        return recomSeq;
    }

    public void setRecomSeq(String recomSeq) {
        this.recomSeq = recomSeq;
    }

    public String getExceptionCloseTime() {
        return exceptionCloseTime;
    }

    public void setExceptionCloseTime(String exceptionCloseTime) {
        this.exceptionCloseTime = exceptionCloseTime;
    }

    public boolean isExceptionClose() {
        return isExceptionClose;
    }

    public void setExceptionClose(boolean exceptionClose) {
        isExceptionClose = exceptionClose;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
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

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public String getServDura() {
        return servDura;
    }

    public void setServDura(String servDura) {
        this.servDura = servDura;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getAbChannelType() {
        return abChannelType;
    }

    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public boolean isLockStatus() {
        return lockStatus;
    }

    /**
     * This is the only setter for the lock flag. isLockStatus and hasRoomLock both return the
     * value it stores.
     */
    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * Returns the same lockStatus field as isLockStatus, so the two never disagree. Per the
     * field's own note, true means the room has a lock.
     */
    public boolean hasRoomLock() {
        return lockStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * bitmask reports. Every field here is a plain string or primitive.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, and the Parcel constructor must read the same types
     * in the same sequence. Null strings are allowed, because Parcel.writeString records null and
     * readString gives it back as null. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.selnerexNo);
        dest.writeInt(this.gender);
        dest.writeString(this.roomId);
        // lockStatus is written with writeInt as 1 or 0, while valid, isExceptionClose and
        // alarmEnable use writeByte. The constructor pairs each with the matching read call, so if
        // one side's call changes, the other side must change with it.
        dest.writeInt(this.lockStatus ? 1 : 0);
        dest.writeString(this.roomNo);
        dest.writeInt(this.tagId);
        dest.writeString(this.tagPict);
        dest.writeString(this.roomTag);
        dest.writeString(this.badge);
        dest.writeString(this.meetingName);
        dest.writeString(this.title);
        // valid becomes byte 1 for true and 0 for false, and the constructor's readByte() != 0
        // turns that back into the original boolean.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeInt(this.abChannelType);
        dest.writeInt(this.tagType);
        dest.writeString(this.rewardId);
        dest.writeString(this.rewardMoney);
        dest.writeString(this.servDura);
        dest.writeInt(this.operatorStatus);
        dest.writeString(this.avatar);
        dest.writeString(this.roomDesc);
        dest.writeString(this.roomNotice);
        dest.writeString(this.backPic);
        // openTime, createTime and updateTime are longs written with writeLong. The constructor
        // reads each with readLong at the same position, and reading one with readInt would take
        // only part of the value and misplace what follows.
        dest.writeLong(this.openTime);
        dest.writeInt(this.isPermitRoom);
        dest.writeInt(this.onlineNum);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.isExceptionClose ? (byte) 1 : (byte) 0);
        dest.writeString(this.exceptionCloseTime);
        dest.writeString(this.recomSeq);
        dest.writeInt(this.canShow);
        dest.writeString(this.defBackpic);
        dest.writeString(this.searchTagId);
        dest.writeString(this.faceType);
        dest.writeString(this.hideFace);
        dest.writeInt(this.giftEffectSwitch);
        dest.writeInt(this.publicChatSwitch);
        dest.writeString(this.factor);
        dest.writeString(this.playInfo);
        dest.writeString(this.backPicUrl);
        dest.writeInt(this.audioLevel);
        dest.writeInt(this.charmSwitch);
        dest.writeInt(this.charmOpen);
        dest.writeString(this.nick);
        dest.writeByte(this.alarmEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.timeInterval);
        dest.writeInt(this.targetType);
        dest.writeString(this.audioChannel);
        dest.writeInt(this.fansNoticeOption);
        dest.writeInt(this.drawMsgOption);
        dest.writeString(this.imType);
        dest.writeString(this.areaId);
        // followNum is the last value written. A new field appended after it needs a matching read
        // appended after the followNum read in the constructor.
        dest.writeInt(this.followNum);
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading each value with the call
     * that matches how it was written, in the same order. It is protected, so code outside the
     * package and its subclasses gets instances through CREATOR.
     */
    protected AttentionRoomBean(Parcel in) {
        this.lockStatus = false;
        this.uid = in.readString();
        this.selnerexNo = in.readString();
        this.gender = in.readInt();
        this.roomId = in.readString();
        // Only an int of exactly 1 gives true here, while 0 or any other number, such as 2, gives
        // false. writeToParcel only ever writes 1 or 0 for this field.
        this.lockStatus = in.readInt() == 1;
        this.roomNo = in.readString();
        this.tagId = in.readInt();
        this.tagPict = in.readString();
        this.roomTag = in.readString();
        this.badge = in.readString();
        this.meetingName = in.readString();
        this.title = in.readString();
        // Any nonzero byte reads as true, which matches writeToParcel writing 1 for true. The same
        // rule applies to isExceptionClose and alarmEnable further down.
        this.valid = in.readByte() != 0;
        this.type = in.readInt();
        this.abChannelType = in.readInt();
        this.tagType = in.readInt();
        this.rewardId = in.readString();
        this.rewardMoney = in.readString();
        this.servDura = in.readString();
        this.operatorStatus = in.readInt();
        this.avatar = in.readString();
        this.roomDesc = in.readString();
        this.roomNotice = in.readString();
        this.backPic = in.readString();
        // Read with readLong to match writeLong, and createTime and updateTime below follow the
        // same rule.
        this.openTime = in.readLong();
        this.isPermitRoom = in.readInt();
        this.onlineNum = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.isExceptionClose = in.readByte() != 0;
        this.exceptionCloseTime = in.readString();
        this.recomSeq = in.readString();
        this.canShow = in.readInt();
        this.defBackpic = in.readString();
        this.searchTagId = in.readString();
        this.faceType = in.readString();
        this.hideFace = in.readString();
        this.giftEffectSwitch = in.readInt();
        this.publicChatSwitch = in.readInt();
        this.factor = in.readString();
        this.playInfo = in.readString();
        this.backPicUrl = in.readString();
        this.audioLevel = in.readInt();
        this.charmSwitch = in.readInt();
        this.charmOpen = in.readInt();
        this.nick = in.readString();
        this.alarmEnable = in.readByte() != 0;
        this.timeInterval = in.readInt();
        this.targetType = in.readInt();
        this.audioChannel = in.readString();
        this.fansNoticeOption = in.readInt();
        this.drawMsgOption = in.readInt();
        this.imType = in.readString();
        this.areaId = in.readString();
        this.followNum = in.readInt();
    }

    /**
     * Android looks up a public static field named exactly CREATOR to unparcel this type, so the
     * name and modifiers must stay as they are.
     */
    public static final Creator<AttentionRoomBean> CREATOR = new Creator<AttentionRoomBean>() {
        @Override
        public AttentionRoomBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which consumes the values in the
            // order writeToParcel produced them.
            return new AttentionRoomBean(source);
        }

        @Override
        public AttentionRoomBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; callers fill the
            // slots themselves.
            return new AttentionRoomBean[size];
        }
    };
}
