/*
 * Carries one room's settings and state and passes them between Android components as a
 * Parcelable. The Parcel constructor reads every field in exactly the order writeToParcel writes
 * it, so the two must be changed together. RoomLevel and HomeGame travel as Parcelables, the medal
 * list as a typed list, and event and videoSource through Java serialization inside the parcel.
 * MicMode is flattened into a seat count and an enum name, and getMicMode prefers a layout looked
 * up from modeId over that stored value.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.videosource.BaseVideoSource;

import java.util.List;

/**
 * 房间信息
 */
public class RoomInfo implements Parcelable {

    /**
     * Parcelable requires this public static field. createFromParcel hands the parcel to the
     * protected constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    private long uid; // 房主uid
    private long roomId; // 房间id(云信聊天室id)
    private long roomNo; // 房间号
    private int type; // 房间类型
    /**
     * Protected, like roomPwd, so subclasses can reach it without the accessors; it still keeps
     * its fixed position in the parcel.
     */
    protected String title;
    private String avatar;
    private String roomDesc;
    private String roomNotice;
    private String playInfo; // 玩法说明
    protected String roomPwd;
    /**
     * Nothing in this class sets this from roomPwd or roomPwd from this, so callers must keep the
     * two consistent.
     */
    private int pwdFlag; // 是否设置了密码
    private String roomTag;
    /**
     * Public, like tagPict and onlineNum, so code can change it directly or through the setter;
     * both routes change the same field.
     */
    public int tagId;
    public String tagPict;
    private int tagType;
    private String backPic;
    private String backPicUrl;
    public int onlineNum;
    private boolean valid;
    private int operatorStatus;
    private long openTime;
    private String meetingName;
    private int abChannelType;
    private int audioLevel;
    private boolean alarmEnable;
    private int timeInterval;
    private int isPermitRoom;
    private int officialRoom;
    private int giftEffectSwitch;
    private int publicChatSwitch;
    private int drawMsgOption;
    private int charmOpen;
    private int charmSwitch;
    private boolean lockStatus;
    private boolean hasRoomLock;
    private boolean openVideoSource;
    private boolean openPrediction;
    private boolean takeMic; // 普通用户是否可以上麦
    private int memberFee; // 上麦会员费
    private int roomRole;
    private int roomLuckyNumFee;
    private int roomLuckyNumMaxNum;
    private String areaId;
    private String areaName;
    private String areaTwoCode;
    private String areaFlag;
    private String flag;
    private String customTag;
    private String gameTag;
    private String rocketTag;
    private String errMsg;
    /**
     * Boxed so it can be absent. writeValue records a null and readValue returns null for it, so
     * an unknown total stays null instead of turning into zero.
     */
    private Double weekTotalGold;
    /**
     * Written with writeParcelable, so a null level comes back as null.
     */
    private RoomLevel roomLevelInfo;
    /**
     * Rebuilt through RoomMedalVO.CREATOR into a new list of new objects; a null list comes back
     * as null.
     */
    private List<RoomMedalVO> roomMedalVO;
    /**
     * MicMode is not parcelled as an object, so writeToParcel splits it into a seat count and a
     * type name.
     */
    private MicMode micMode;
    /** Server id of the mic mode (ServerMicModeEm). */
    private int modeId;
    /** The video the room plays now, set from the room's video notices. */
    private BaseVideoSource videoSource;
    private HomeGame gameInfo;
    /**
     * Stored as Java-serialized data inside the parcel, so every object it reaches must be
     * serializable or writeToParcel throws.
     */
    private BaseEvent event;

    /**
     * Leaves every field at its Java default: zero numbers, false flags and null references.
     */
    public RoomInfo() {
    }

    /**
     * Sets only type; all other fields keep their defaults.
     */
    public RoomInfo(int type) {
        this.type = type;
    }

    /**
     * Adding, removing or moving a read on one side only shifts every later read, so values land
     * in the wrong fields or a read fails.
     */
    protected RoomInfo(Parcel in) {
        uid = in.readLong();
        roomId = in.readLong();
        roomNo = in.readLong();
        type = in.readInt();
        title = in.readString();
        avatar = in.readString();
        roomDesc = in.readString();
        roomNotice = in.readString();
        playInfo = in.readString();
        roomPwd = in.readString();
        pwdFlag = in.readInt();
        roomTag = in.readString();
        tagId = in.readInt();
        tagPict = in.readString();
        tagType = in.readInt();
        backPic = in.readString();
        backPicUrl = in.readString();
        onlineNum = in.readInt();
        // A boolean arrives as one byte, and any non-zero byte means true.
        valid = in.readByte() != 0;
        operatorStatus = in.readInt();
        openTime = in.readLong();
        meetingName = in.readString();
        abChannelType = in.readInt();
        audioLevel = in.readInt();
        alarmEnable = in.readByte() != 0;
        timeInterval = in.readInt();
        isPermitRoom = in.readInt();
        officialRoom = in.readInt();
        giftEffectSwitch = in.readInt();
        publicChatSwitch = in.readInt();
        drawMsgOption = in.readInt();
        charmOpen = in.readInt();
        charmSwitch = in.readInt();
        lockStatus = in.readByte() != 0;
        hasRoomLock = in.readByte() != 0;
        openVideoSource = in.readByte() != 0;
        openPrediction = in.readByte() != 0;
        takeMic = in.readByte() != 0;
        memberFee = in.readInt();
        roomRole = in.readInt();
        roomLuckyNumFee = in.readInt();
        roomLuckyNumMaxNum = in.readInt();
        areaId = in.readString();
        areaName = in.readString();
        areaTwoCode = in.readString();
        areaFlag = in.readString();
        flag = in.readString();
        customTag = in.readString();
        gameTag = in.readString();
        rocketTag = in.readString();
        errMsg = in.readString();
        // Returns the boxed Double, or null when null was written.
        weekTotalGold = (Double) in.readValue(Double.class.getClassLoader());
        roomLevelInfo = in.readParcelable(RoomLevel.class.getClassLoader());
        roomMedalVO = in.createTypedArrayList(RoomMedalVO.CREATOR);
        // The seat count is always read so the reader stays in step with the writer, but it is
        // used only when a type name follows.
        int micCount = in.readInt();
        String micType = in.readString();
        // A null name, written for no MicMode or for one without a type, leaves micMode null.
        // Otherwise valueOf resolves the name and throws IllegalArgumentException if no MicModelEm
        // constant matches it. For example, 8 followed by a constant's name becomes new MicMode(8,
        // that constant).
        micMode = micType == null ? null : new MicMode(micCount, MicMode.MicModelEm.valueOf(micType));
        gameInfo = in.readParcelable(HomeGame.class.getClassLoader());
        // The cast expects a BaseEvent; a null event reads back as null.
        event = (BaseEvent) in.readSerializable();
        // modeId comes after event here because that is where writeToParcel puts it, not where the
        // field is declared.
        modeId = in.readInt();
        videoSource = (BaseVideoSource) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(roomId);
        dest.writeLong(roomNo);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(avatar);
        dest.writeString(roomDesc);
        dest.writeString(roomNotice);
        dest.writeString(playInfo);
        dest.writeString(roomPwd);
        dest.writeInt(pwdFlag);
        dest.writeString(roomTag);
        dest.writeInt(tagId);
        dest.writeString(tagPict);
        dest.writeInt(tagType);
        dest.writeString(backPic);
        dest.writeString(backPicUrl);
        dest.writeInt(onlineNum);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(valid ? (byte) 1 : (byte) 0);
        dest.writeInt(operatorStatus);
        dest.writeLong(openTime);
        dest.writeString(meetingName);
        dest.writeInt(abChannelType);
        dest.writeInt(audioLevel);
        dest.writeByte(alarmEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(timeInterval);
        dest.writeInt(isPermitRoom);
        dest.writeInt(officialRoom);
        dest.writeInt(giftEffectSwitch);
        dest.writeInt(publicChatSwitch);
        dest.writeInt(drawMsgOption);
        dest.writeInt(charmOpen);
        dest.writeInt(charmSwitch);
        dest.writeByte(lockStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(hasRoomLock ? (byte) 1 : (byte) 0);
        dest.writeByte(openVideoSource ? (byte) 1 : (byte) 0);
        dest.writeByte(openPrediction ? (byte) 1 : (byte) 0);
        dest.writeByte(takeMic ? (byte) 1 : (byte) 0);
        dest.writeInt(memberFee);
        dest.writeInt(roomRole);
        dest.writeInt(roomLuckyNumFee);
        dest.writeInt(roomLuckyNumMaxNum);
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(areaTwoCode);
        dest.writeString(areaFlag);
        dest.writeString(flag);
        dest.writeString(customTag);
        dest.writeString(gameTag);
        dest.writeString(rocketTag);
        dest.writeString(errMsg);
        dest.writeValue(weekTotalGold);
        dest.writeParcelable(roomLevelInfo, flags);
        dest.writeTypedList(roomMedalVO);
        // A missing MicMode is written as count 0 with a null name, and the reader then ignores
        // the count.
        dest.writeInt(micMode == null ? 0 : micMode.getMicCount());
        // The constant's name() is what valueOf resolves on reading, so a parcel that carries a
        // name no longer in MicModelEm makes reading throw.
        dest.writeString(micMode == null || micMode.getMicType() == null ? null : micMode.getMicType().name());
        dest.writeParcelable(gameInfo, flags);
        dest.writeSerializable(event);
        dest.writeInt(modeId);
        // videoSource is written last, so it is also the last value the constructor reads.
        dest.writeSerializable(videoSource);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public int getPwdFlag() {
        return pwdFlag;
    }

    public void setPwdFlag(int pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public int getAbChannelType() {
        return abChannelType;
    }

    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public int getOfficialRoom() {
        return officialRoom;
    }

    public void setOfficialRoom(int officialRoom) {
        this.officialRoom = officialRoom;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public int getDrawMsgOption() {
        return drawMsgOption;
    }

    public void setDrawMsgOption(int drawMsgOption) {
        this.drawMsgOption = drawMsgOption;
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

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    public boolean isHasRoomLock() {
        return hasRoomLock;
    }

    public void setHasRoomLock(boolean hasRoomLock) {
        this.hasRoomLock = hasRoomLock;
    }

    public boolean isOpenVideoSource() {
        return openVideoSource;
    }

    public void setOpenVideoSource(boolean openVideoSource) {
        this.openVideoSource = openVideoSource;
    }

    public boolean isOpenPrediction() {
        return openPrediction;
    }

    public void setOpenPrediction(boolean openPrediction) {
        this.openPrediction = openPrediction;
    }

    public boolean isTakeMic() {
        return takeMic;
    }

    public void setTakeMic(boolean takeMic) {
        this.takeMic = takeMic;
    }

    public int getMemberFee() {
        return memberFee;
    }

    public void setMemberFee(int memberFee) {
        this.memberFee = memberFee;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public int getRoomLuckyNumFee() {
        return roomLuckyNumFee;
    }

    public void setRoomLuckyNumFee(int roomLuckyNumFee) {
        this.roomLuckyNumFee = roomLuckyNumFee;
    }

    public int getRoomLuckyNumMaxNum() {
        return roomLuckyNumMaxNum;
    }

    public void setRoomLuckyNumMaxNum(int roomLuckyNumMaxNum) {
        this.roomLuckyNumMaxNum = roomLuckyNumMaxNum;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaTwoCode() {
        return areaTwoCode;
    }

    public void setAreaTwoCode(String areaTwoCode) {
        this.areaTwoCode = areaTwoCode;
    }

    public String getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(String areaFlag) {
        this.areaFlag = areaFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public String getGameTag() {
        return gameTag;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public String getRocketTag() {
        return rocketTag;
    }

    public void setRocketTag(String rocketTag) {
        this.rocketTag = rocketTag;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Double getWeekTotalGold() {
        return weekTotalGold;
    }

    public void setWeekTotalGold(Double weekTotalGold) {
        this.weekTotalGold = weekTotalGold;
    }

    public RoomLevel getRoomLevelInfo() {
        return roomLevelInfo;
    }

    public void setRoomLevelInfo(RoomLevel roomLevelInfo) {
        this.roomLevelInfo = roomLevelInfo;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this room.
     */
    public List<RoomMedalVO> getRoomMedalVO() {
        return roomMedalVO;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setRoomMedalVO(List<RoomMedalVO> roomMedalVO) {
        this.roomMedalVO = roomMedalVO;
    }

    /** The layout of the room's modeId (ServerMicModeEm) when it names one, else micMode. */
    public MicMode getMicMode() {
        // Checks ServerMicModeEm constants in declaration order and returns the layout of the
        // first one whose id equals modeId. Only when none matches does it return the stored
        // micMode, which may be null, so while modeId matches a constant, setMicMode has no
        // visible effect here.
        for (ServerMicModeEm mode : ServerMicModeEm.values()) {
            if (mode.getId() == modeId) return mode.toMicMode();
        }
        return micMode;
    }

    /**
     * writeToParcel and toString use this stored value even when getMicMode returns a layout from
     * modeId instead.
     */
    public void setMicMode(MicMode micMode) {
        this.micMode = micMode;
    }

    public int getModeId() {
        return modeId;
    }

    /**
     * Changing modeId can change what getMicMode returns without touching micMode.
     */
    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public BaseVideoSource getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(BaseVideoSource videoSource) {
        this.videoSource = videoSource;
    }

    public HomeGame getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(HomeGame gameInfo) {
        this.gameInfo = gameInfo;
    }

    public BaseEvent getEvent() {
        return event;
    }

    public void setEvent(BaseEvent event) {
        this.event = event;
    }


    /**
     * Prints the micMode field rather than getMicMode, so a layout chosen by modeId does not show;
     * most fields, roomPwd among them, are left out.
     */
    @NonNull
    @Override
    public String toString() {
        return "RoomInfo{" +
                "uid=" + uid +
                ", roomId=" + roomId +
                ", roomNo=" + roomNo +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", tagId=" + tagId +
                ", onlineNum=" + onlineNum +
                ", micMode=" + micMode +
                '}';
    }
}
