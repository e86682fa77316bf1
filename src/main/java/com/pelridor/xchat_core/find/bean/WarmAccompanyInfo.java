/*
 * Carries one record of user and room values and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence. CREATOR
 * rebuilds an object by passing that Parcel to the protected constructor, which reads the values
 * back in the same sequence. Because a Parcel stores values by position, not by name, the write
 * order and the read order must be changed together. The public no-argument constructor and the
 * per-field getters and setters let callers build or adjust an instance field by field.
 */
package com.pelridor.xchat_core.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WarmAccompanyInfo implements Parcelable {

    /**
     * Android finds this public static field by name when unmarshalling, so it must keep this
     * exact name and stay public static final. createFromParcel hands all decoding to the Parcel
     * constructor, and newArray supports reading typed arrays of this class.
     */
    public static final Creator<WarmAccompanyInfo> CREATOR = new Creator<WarmAccompanyInfo>() {
        @Override
        public WarmAccompanyInfo createFromParcel(Parcel in) {
            // The Parcel must be positioned at the first value written by writeToParcel, which is
            // gender, or every field will be read from the wrong slot.
            return new WarmAccompanyInfo(in);
        }

        @Override
        public WarmAccompanyInfo[] newArray(int size) {
            // The returned array holds only nulls; the framework fills each slot with
            // createFromParcel.
            return new WarmAccompanyInfo[size];
        }
    };

    private int              gender;
    private String           avatar;
    private int              abChannelType;
    /**
     * Flattened as a single byte rather than a boolean, in both writeToParcel and the Parcel
     * constructor.
     */
    private boolean          alarmEnable;
    private String           backPic;
    private int              calcSumDataIndex;
    private int              count;
    private int              factor;
    private int              isPermitRoom;
    private int              isRecom;
    private String           meetingName;
    private int              officeUser;
    private int              onlineNum;
    /**
     * openTime is the only long field, so it must use writeLong and readLong; an int call here
     * would leave every later value misaligned by four bytes.
     */
    private long             openTime;
    private int              operatorStatus;
    private String           roomDesc;
    private int              roomId;
    private String           roomTag;
    private int              tagId;
    private String           tagPict;
    private int              targetType;
    private int              timeInterval;
    private String           title;
    private int              type;
    private int              uid;
    private boolean          valid;
    private String           roomPwd;

    /**
     * nick and roomNotice are declared among the accessors rather than with the other fields,
     * which Java allows; position in the class has no effect on parcelling.
     */
    private String nick;
    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    private String roomNotice;
    private String  badge;

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAbChannelType() {
        return abChannelType;
    }

    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFactor() {
        return factor;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public int getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public int getOfficeUser() {
        return officeUser;
    }

    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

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

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Quoted fields show null as 'null', so an unset String is easy to tell apart from an
        // empty one in logs.
        return "WarmAccompanyInfo{" +
                "gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", abChannelType=" + abChannelType +
                ", alarmEnable=" + alarmEnable +
                ", backPic='" + backPic + '\'' +
                ", calcSumDataIndex=" + calcSumDataIndex +
                ", count=" + count +
                ", factor=" + factor +
                ", isPermitRoom=" + isPermitRoom +
                ", isRecom=" + isRecom +
                ", meetingName='" + meetingName + '\'' +
                ", officeUser=" + officeUser +
                ", onlineNum=" + onlineNum +
                ", openTime=" + openTime +
                ", operatorStatus=" + operatorStatus +
                ", roomDesc='" + roomDesc + '\'' +
                ", roomId=" + roomId +
                ", roomTag='" + roomTag + '\'' +
                ", tagId=" + tagId +
                ", tagPict='" + tagPict + '\'' +
                ", targetType=" + targetType +
                ", timeInterval=" + timeInterval +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", uid=" + uid +
                ", valid=" + valid +
                ", roomPwd='" + roomPwd + '\'' +
                ", roomNotice='" + roomNotice + '\'' +
                ", badge='" + badge + '\'' +
                '}';
    }

    /**
     * Leaves every int and long at 0, both booleans false and every String null until a setter
     * runs.
     */
    public WarmAccompanyInfo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is matched by a read at the same position in the Parcel constructor; a
        // new field needs a write and a read at the same position, ideally at the end of both.
        dest.writeInt(this.gender);
        dest.writeString(this.avatar);
        dest.writeInt(this.abChannelType);
        // true becomes byte 1 and false byte 0; the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.alarmEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.backPic);
        dest.writeInt(this.calcSumDataIndex);
        dest.writeInt(this.count);
        dest.writeInt(this.factor);
        dest.writeInt(this.isPermitRoom);
        dest.writeInt(this.isRecom);
        dest.writeString(this.meetingName);
        dest.writeInt(this.officeUser);
        dest.writeInt(this.onlineNum);
        // Written as 8 bytes, matching readLong in the constructor.
        dest.writeLong(this.openTime);
        dest.writeInt(this.operatorStatus);
        dest.writeString(this.roomDesc);
        dest.writeInt(this.roomId);
        dest.writeString(this.roomTag);
        dest.writeInt(this.tagId);
        dest.writeString(this.tagPict);
        dest.writeInt(this.targetType);
        dest.writeInt(this.timeInterval);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.uid);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        // roomPwd, roomNotice and badge come after valid, so they must also be read after valid,
        // in this same order.
        dest.writeString(this.roomPwd);
        dest.writeString(this.roomNotice);
        dest.writeString(this.badge);
    }

    /**
     * Reads consume the Parcel strictly in sequence with no field names or tags, so a mismatch is
     * not detected: swapping the reads of count and factor, for example, would silently swap their
     * values, and a missing read shifts every later value.
     */
    protected WarmAccompanyInfo(Parcel in) {
        this.gender = in.readInt();
        this.avatar = in.readString();
        this.abChannelType = in.readInt();
        // Decodes the byte written for alarmEnable: 1 gives true, 0 gives false.
        this.alarmEnable = in.readByte() != 0;
        this.backPic = in.readString();
        this.calcSumDataIndex = in.readInt();
        this.count = in.readInt();
        this.factor = in.readInt();
        this.isPermitRoom = in.readInt();
        this.isRecom = in.readInt();
        this.meetingName = in.readString();
        this.officeUser = in.readInt();
        this.onlineNum = in.readInt();
        // Must stay readLong to mirror writeLong; readInt would take only half the value and shift
        // the reads that follow.
        this.openTime = in.readLong();
        this.operatorStatus = in.readInt();
        this.roomDesc = in.readString();
        this.roomId = in.readInt();
        this.roomTag = in.readString();
        this.tagId = in.readInt();
        this.tagPict = in.readString();
        this.targetType = in.readInt();
        this.timeInterval = in.readInt();
        this.title = in.readString();
        this.type = in.readInt();
        this.uid = in.readInt();
        this.valid = in.readByte() != 0;
        this.roomPwd = in.readString();
        this.roomNotice = in.readString();
        // badge is the last value written, so after this read the Parcel has been consumed up to
        // the end of this object.
        this.badge = in.readString();
    }
}
