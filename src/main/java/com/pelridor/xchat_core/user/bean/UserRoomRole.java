/*
 * Carries a uid, that user's role value in a room and whether the request that produced it
 * succeeded.
 */
package com.pelridor.xchat_core.user.bean;

import com.ellevik.ybutils.utils.ObjUtils;

/**
 * 用户房间身份
 */
public class UserRoomRole {
    private String uid;
    /**
     * Starts at -1, so a role that was never set reads differently from one set to 0.
     */
    private int userRoomRole = -1;
    private boolean isSuc;

    public String getUid() {
        return uid;
    }

    public long getUidLong() {
        return ObjUtils.parseLong(getUid());
    }

    public int getUserRoomRole() {
        return userRoomRole;
    }

    //请求是否成功
    public boolean isSuc() {
        return isSuc;
    }

    //请求是否成功
    public void setSuc(boolean suc) {
        isSuc = suc;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Converts the long with ObjUtils.parseString, so the uid is kept as a String whichever
     * overload is used.
     */
    public void setUid(long uid) {
        this.uid = ObjUtils.parseString(uid);
    }

    public void setUserRoomRole(int userRoomRole) {
        this.userRoomRole = userRoomRole;
    }
}
