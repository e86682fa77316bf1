/*
 * Holds one page of a room search result: the paging fields say where the page sits in the whole
 * result, and content holds the rooms on that page, one Content per room. Objects are filled by
 * deserialization or by the setters and are read back unchanged. No method derives one field from
 * another, so totalPages, first, last, empty and numberOfElements agree only as far as the data
 * put in agrees. The nested Content class carries each room's display data, including its medal
 * list and tag fields, and both classes print every field in toString for logging.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.room.bean.RoomMedalVO;

import java.util.List;

public class SearchRoomBean {

    private int totalPages;
    /**
     * Unlike the other counts this total is a String, so callers must parse it before doing
     * arithmetic; it stays null when nothing sets it.
     */
    private String totalElements;
    private boolean last;
    private int number;
    /**
     * Sort is used without an import, so it resolves to a type in this same package; this class
     * only stores and prints it.
     */
    private Sort sort;
    private int size;
    private int numberOfElements;
    private boolean first;
    private boolean empty;
    /**
     * Stays null, not empty, until set, so callers that iterate it should check for null first;
     * the list keeps the order the rooms were supplied in.
     */
    private List<SearchRoomBean.Content> content;

    public List<SearchRoomBean.Content> getContent() {
        return content;
    }

    /**
     * The first, last and empty flags are read through get-prefixed getters, while Content uses
     * isLockStatus, so code that matches accessors by name must expect both styles.
     */
    public boolean getEmpty() {
        return empty;
    }

    public boolean getFirst() {
        return first;
    }

    public boolean getLast() {
        return last;
    }

    /**
     * Returns the page position exactly as stored; nothing here fixes whether counting starts at
     * zero or one, so check the data source before computing the next page.
     */
    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getSize() {
        return size;
    }

    public Sort getSort() {
        return sort;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }
    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getContent.
     */
    public void setContent(List<SearchRoomBean.Content> content) {
        this.content = content;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Lists content before the paging fields; a null content or sort prints as the word null
        // through string concatenation, and each Content prints through its own toString.
        return "SearchRoomBean{" + ", content=" + content +
                ", totalPages=" + totalPages+ ", totalElements='" + totalElements + '\'' +
                ", last=" + last+ ", number=" + number+
                ", sort=" + sort+ ", size=" + size+
                ", numberOfElements="+numberOfElements+ ", first="+first+ ", empty="+empty +
                '}';
    }

    /**
     * One room in the result; onlineNum stays 0 and lockStatus false until they are set, and the
     * object and String fields stay null.
     */
    public static class Content{

        private String uid;
        private String roomUid;
        private String avatar;
        private String title;
        private String areaId;
        private String areaName;
        private String flag;
        private String tagId;
        private String tagPic;
        private String tagName;
        /**
         * tagName and tagArName are stored side by side; choosing between them is left to the code
         * that displays them.
         */
        private String tagArName;
        private String roomNotice;
        private String roomNo;
        private int onlineNum;
        private boolean lockStatus;
        /**
         * Returned by reference; null means no list was supplied, as opposed to an empty one.
         */
        private List<RoomMedalVO> roomMedalVO;
        private String gameTag;
        private String rocketTag;
        private String customTag;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCustomTag() {
            return customTag;
        }

        public String getFlag() {
            return flag;
        }

        public String getGameTag() {
            return gameTag;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public String getRocketTag() {
            return rocketTag;
        }

        public List<RoomMedalVO> getRoomMedalVO() {
            return roomMedalVO;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomNotice() {
            return roomNotice;
        }

        public String getRoomUid() {
            return roomUid;
        }

        public String getTagArName() {
            return tagArName;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagPic() {
            return tagPic;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public boolean isLockStatus() {
            return lockStatus;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Unlike the other setters of Content, this one returns the same object, so calls can be
         * chained, for example content.setCustomTag(tag).getTitle().
         */
        public Content setCustomTag(String customTag) {
            this.customTag = customTag;
            return this;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setGameTag(String gameTag) {
            this.gameTag = gameTag;
        }

        public void setLockStatus(boolean lockStatus) {
            this.lockStatus = lockStatus;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public void setRocketTag(String rocketTag) {
            this.rocketTag = rocketTag;
        }

        public void setRoomMedalVO(List<RoomMedalVO> roomMedalVO) {
            this.roomMedalVO = roomMedalVO;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setRoomNotice(String roomNotice) {
            this.roomNotice = roomNotice;
        }

        public void setRoomUid(String roomUid) {
            this.roomUid = roomUid;
        }

        public void setTagArName(String tagArName) {
            this.tagArName = tagArName;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagPic(String tagPic) {
            this.tagPic = tagPic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @NonNull
        @Override
        public String toString() {
            // String fields are wrapped in single quotes and the others are not, so a null String
            // prints as 'null' and an empty one as ''.
            return "Content{" +
                    "uid='" + uid + '\'' +
                    ", roomUid='" + roomUid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", title='" + title + '\'' +
                    ", areaId='" + areaId + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", flag='" + flag + '\'' +
                    ", tagId='" + tagId + '\'' +
                    ", tagPic='" + tagPic + '\'' +
                    ", tagName='" + tagName + '\'' +
                    ", tagArName='" + tagArName + '\'' +
                    ", roomNotice='" + roomNotice + '\'' +
                    ", roomNo='" + roomNo + '\'' +
                    ", onlineNum=" + onlineNum +
                    ", lockStatus=" + lockStatus +
                    ", roomMedalVO=" + roomMedalVO +
                    ", gameTag='" + gameTag + '\'' +
                    ", rocketTag='" + rocketTag + '\'' +
                    ", customTag='" + customTag + '\'' +
                    '}';
        }
    }

}
