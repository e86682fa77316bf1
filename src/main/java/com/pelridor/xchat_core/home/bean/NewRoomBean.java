/*
 * Serializable wrapper around a list of Room rows. Each Room is a flat record of ids, display
 * texts and an online count. The list stays null until setRooms is called.
 */
package com.pelridor.xchat_core.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新房间列表
 */
public class NewRoomBean implements Serializable {

    /**
     * Null until set, so readers must check it before iterating.
     */
    private List<Room> rooms;

    /**
     * Static, so a Room needs no outer NewRoomBean instance. It implements Serializable itself
     * because the outer bean holds Room objects, and Java serialization of the outer bean throws
     * NotSerializableException on any element that is not Serializable.
     */
    public static class Room implements Serializable {
        /**
         * Two separate long ids: uid and roomId.
         */
        private long uid;
        private long roomId;
        private String title;
        private String avatar;
        private String roomNotice;
        private String tagName;
        /**
         * Plain int count, 0 when never set.
         */
        private int onlineNum;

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

        public String getRoomNotice() {
            return roomNotice;
        }

        public void setRoomNotice(String roomNotice) {
            this.roomNotice = roomNotice;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }
}
