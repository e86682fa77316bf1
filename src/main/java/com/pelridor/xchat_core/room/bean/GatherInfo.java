/*
 * Plain data holder for a room's gather information: the room uid, the remaining use count and
 * remaining use time, and the followers' avatar URLs and count. The setters assign values without
 * checks. The list is stored and returned by reference, so callers share the same instance.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class GatherInfo {

    private long roomUid;
    private int leftUseCount;
    private long leftUseTime;
    /**
     * May be null until it is set; toString prints it through the list's own toString.
     */
    private List<String> followerAvatarList;
    private int followersNum;

    public List<String> getFollowerAvatarList() {
        return followerAvatarList;
    }

    public int getFollowersNum() {
        return followersNum;
    }

    public int getLeftUseCount() {
        return leftUseCount;
    }

    public long getLeftUseTime() {
        return leftUseTime;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setFollowerAvatarList(List<String> followerAvatarList) {
        this.followerAvatarList = followerAvatarList;
    }

    public void setFollowersNum(int followersNum) {
        this.followersNum = followersNum;
    }

    public void setLeftUseCount(int leftUseCount) {
        this.leftUseCount = leftUseCount;
    }

    public void setLeftUseTime(long leftUseTime) {
        this.leftUseTime = leftUseTime;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    /**
     * Every field appears here, so the output changes whenever a field is added or removed.
     */
    @NonNull
    @Override
    public String toString() {
        return "GatherInfo{" +
                "roomUid=" + roomUid +
                ", leftUseCount=" + leftUseCount +
                ", leftUseTime=" + leftUseTime +
                ", followerAvatarList=" + followerAvatarList +
                ", followersNum=" + followersNum +
                '}';
    }
}
