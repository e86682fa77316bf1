/*
 * Serializable record of a room share: the sharing uid, the room's id, name, avatar and uid, the
 * friend uids it went to, and a top friend name. The two-argument constructor fills the room
 * fields from a RoomInfo and the sharer, while the friend fields come only through setters.
 */
package com.pelridor.xchat_core.share;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.ObjUtils;

import java.io.Serializable;
import java.util.Arrays;

public class ShareInfo implements Serializable {
    private String roomAvatar;
    private String roomId;
    private String roomName;
    private long roomUid;
    private long[] shareFriendUid;
    private long sharedUid;
    private String topFriendName;

    public ShareInfo() {
    }

    /**
     * roomInfo must be non-null; its room number is turned into the roomId string by
     * ObjUtils.parseString, and the friend fields stay null.
     */
    public ShareInfo(long sharedUid, RoomInfo roomInfo) {
        this.setRoomId(ObjUtils.parseString(roomInfo.getRoomNo()));
        this.setRoomName(roomInfo.getTitle());
        this.setRoomAvatar(roomInfo.getAvatar());
        this.setRoomUid(roomInfo.getUid());
        this.setSharedUid(sharedUid);
    }

    public String getRoomAvatar() {
        return this.roomAvatar;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public long getRoomUid() {
        return this.roomUid;
    }

    /**
     * shareFriendUid starts as null, so this throws unless setShareFriendUid was called first,
     * even with no arguments, which stores an empty array and gives 0.
     */
    public int getShareFriendCount() {
        return this.shareFriendUid.length;
    }

    public long[] getShareFriendUid() {
        return this.shareFriendUid;
    }

    public long getSharedUid() {
        return this.sharedUid;
    }

    public String getTopFriendName() {
        return this.topFriendName;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    /**
     * Accepts either separate uids, as in setShareFriendUid(7L, 9L), or an existing long[]; an
     * array passed directly is stored by reference, so later edits to it show here.
     */
    public void setShareFriendUid(long... shareFriendUid) {
        this.shareFriendUid = shareFriendUid;
    }

    public void setSharedUid(long sharedUid) {
        this.sharedUid = sharedUid;
    }

    public void setTopFriendName(String topFriendName) {
        this.topFriendName = topFriendName;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints a null friend array as "null", so this never throws, even on an
        // instance built with the empty constructor.
        return "ShareInfo{sharedUid='" + sharedUid + "', roomUid='" + roomUid + "', roomId='" + roomId + "', roomName='" + roomName + "', roomAvatar='" + roomAvatar + "', shareFriendUid=" + Arrays.toString(shareFriendUid) + ", topFriendName='" + topFriendName + "'}";
    }
}
