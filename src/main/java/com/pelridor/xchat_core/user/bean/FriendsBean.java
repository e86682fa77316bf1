/*
 * Holds one page of a friend list: the Friend rows in list, plus counters and flags that place the
 * page among all pages. Every member is a plain field with a getter and setter. Nothing is
 * computed, checked or derived, so values such as pages, hasNextPage and navigatepageNums agree
 * only if whatever set them kept them in step. Friend is the row type and also just stores what it
 * is given; its toString is its only logic.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.medal.MedalDto;

import java.util.List;

public class FriendsBean {

    /**
     * Kept as a String, unlike the int page counters below, so any arithmetic or comparison with
     * pageNum or pages needs parsing first, and the caller must handle a null or non-numeric
     * value.
     */
    private String total;
    private int pageNum;
    private int pageSize;
    private int size;
    private int startRow;
    private int endRow;
    private int pages;
    private int prePage;
    private int nextPage;
    /**
     * The four boolean flags are read through getIsFirstPage, getIsLastPage, getHasPreviousPage
     * and getHasNextPage rather than is-style getters, so code that finds accessors by name must
     * use these get-prefixed forms.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private int navigatePages;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int firstPage;
    private int lastPage;
    /**
     * Stays null until setList is called, so callers should check for null before iterating.
     */
    private List<Friend> list;
    /**
     * Nothing ties these page numbers to navigateFirstPage, navigateLastPage or navigatePages, so
     * they can disagree if set separately.
     */
    private List<Integer> navigatepageNums;

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean getIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this bean's contents.
     */
    public List<Friend> getList() {
        return list;
    }

    public void setList(List<Friend> list) {
        this.list = list;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One friend row. uid, targetUid and selnerexNo are strings, while roomUid is a long and userNo
     * an int, so ids of different kinds cannot be compared without conversion.
     */
    public static class Friend {
        private String selnerexNo;
        private String nick;
        /**
         * Stored as an int with no range check; the meaning of its values is not defined in this
         * class.
         */
        private int gender;
        private String avatar;
        /**
         * uid and targetUid are independent fields with no check that either is set or that they
         * differ, and both default to null.
         */
        private String uid;
        private String targetUid;
        private String targetAvatar;
        private String targetNick;
        private int giftId;
        private int giftNum;
        /**
         * goldPrice is a String while giftId and giftNum are ints that default to 0, so combining
         * them numerically needs parsing; for example "20" must be parsed before multiplying by a
         * giftNum of 3 to get 60.
         */
        private String goldPrice;
        private int experLevel;
        private boolean hasRegPacket;//是否有红包
        private int userLevel;
        /**
         * isSelected and isNoData are written through setSelected and setNoData and read through
         * isSelected and isNoData, so the setter names drop the field's is prefix; both start
         * false.
         */
        private boolean isSelected;
        private int topTitleType;
        private boolean isNoData;
        /**
         * roomUid is a long that defaults to 0 and roomId is a separate String defaulting to null;
         * nothing keeps them in step, so a row can carry one without the other.
         */
        private long roomUid;
        private String roomId;
        private int userNo;
        private int sendGiftType;
        private String headwearUrl;
        private String headwearSvgaUrl;

        /** 年龄 */
        private int age;
        private int vipLevel;
        /** 财富等级 */
        private int wealthLevel;
        /** 魅力等级 */
        private int charismaLevel;

        /**
         * May be null. toString adds it by string concatenation, which writes null for an absent
         * medal and otherwise calls MedalDto's own toString.
         */
        private MedalDto medalDto;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCharismaLevel() {
            return charismaLevel;
        }

        public String getSelnerexNo() {
            return selnerexNo;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public int getGender() {
            return gender;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getGoldPrice() {
            return goldPrice;
        }

        /**
         * getHasRegPacket and isHasRegPacket both return this same field, so either accessor name
         * sees one value.
         */
        public boolean getHasRegPacket() {
            return hasRegPacket;
        }

        public String getHeadwearSvgaUrl() {
            return headwearSvgaUrl;
        }

        public String getHeadwearUrl() {
            return headwearUrl;
        }

        public MedalDto getMedalDto() {
            return medalDto;
        }

        public String getNick() {
            return nick;
        }

        public String getRoomId() {
            return roomId;
        }

        public long getRoomUid() {
            return roomUid;
        }

        public int getSendGiftType() {
            return sendGiftType;
        }

        public String getTargetAvatar() {
            return targetAvatar;
        }

        public String getTargetNick() {
            return targetNick;
        }

        public String getTargetUid() {
            return targetUid;
        }

        public int getTopTitleType() {
            return topTitleType;
        }

        public String getUid() {
            return uid;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public int getUserNo() {
            return userNo;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public boolean isHasRegPacket() {
            return hasRegPacket;
        }

        public boolean isNoData() {
            return isNoData;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharismaLevel(int charismaLevel) {
            this.charismaLevel = charismaLevel;
        }

        public void setSelnerexNo(String selnerexNo) {
            this.selnerexNo = selnerexNo;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGoldPrice(String goldPrice) {
            this.goldPrice = goldPrice;
        }

        public void setHasRegPacket(boolean hasRegPacket) {
            this.hasRegPacket = hasRegPacket;
        }

        public void setHeadwearSvgaUrl(String headwearSvgaUrl) {
            this.headwearSvgaUrl = headwearSvgaUrl;
        }

        public void setHeadwearUrl(String headwearUrl) {
            this.headwearUrl = headwearUrl;
        }

        public void setMedalDto(MedalDto medalDto) {
            this.medalDto = medalDto;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        /**
         * Assigns the field without this., which works only because the parameter is named noData
         * rather than isNoData.
         */
        public void setNoData(boolean noData) {
            isNoData = noData;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomUid(long roomUid) {
            this.roomUid = roomUid;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSendGiftType(int sendGiftType) {
            this.sendGiftType = sendGiftType;
        }

        public void setTargetAvatar(String targetAvatar) {
            this.targetAvatar = targetAvatar;
        }

        public void setTargetNick(String targetNick) {
            this.targetNick = targetNick;
        }

        public void setTargetUid(String targetUid) {
            this.targetUid = targetUid;
        }

        public void setTopTitleType(int topTitleType) {
            this.topTitleType = topTitleType;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserNo(int userNo) {
            this.userNo = userNo;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        /**
         * Prints every Friend field on one line, with avatar placed after experLevel rather than
         * in declaration order. Null String fields appear inside quotes as 'null', e.g.
         * nick='null', so an unset value and the literal text null look alike.
         */
        @NonNull
        @Override
        public String toString() {
            return "Friend{" +
                    "uid='" + uid + '\'' +
                    ", selnerexNo='" + selnerexNo + '\'' +
                    ", nick='" + nick + '\'' +
                    ", gender=" + gender +
                    ", targetUid='" + targetUid + '\'' +
                    ", targetAvatar='" + targetAvatar + '\'' +
                    ", targetNick='" + targetNick + '\'' +
                    ", giftId=" + giftId +
                    ", giftNum=" + giftNum +
                    ", goldPrice='" + goldPrice + '\'' +
                    ", experLevel=" + experLevel +
                    ", avatar='" + avatar + '\'' +
                    ", hasRegPacket=" + hasRegPacket +
                    ", userLevel=" + userLevel +
                    ", isSelected=" + isSelected +
                    ", topTitleType=" + topTitleType +
                    ", isNoData=" + isNoData +
                    ", roomUid=" + roomUid +
                    ", roomId='" + roomId + '\'' +
                    ", userNo=" + userNo +
                    ", sendGiftType=" + sendGiftType +
                    ", headwearUrl='" + headwearUrl + '\'' +
                    ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                    ", age=" + age +
                    ", vipLevel=" + vipLevel +
                    ", wealthLevel=" + wealthLevel +
                    ", charismaLevel=" + charismaLevel +
                    ", medalDto=" + medalDto +
                    '}';
        }
    }

}
