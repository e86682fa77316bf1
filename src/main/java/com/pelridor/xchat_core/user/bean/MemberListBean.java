/*
 * Holds one page of room member records in content, plus the paging counters and flags that
 * arrived with it. None of the counters are computed from content, so numberOfElements and
 * content.size() are not kept in step by this class. Each MemberInfo carries one member's profile
 * values; its only logic is that getMedalDto never returns null.
 */
package com.pelridor.xchat_core.user.bean;

import com.pelridor.xchat_core.medal.MedalDto;

import java.util.List;

public class MemberListBean {

    /**
     * empty, first and last are exposed through getEmpty, getFirst and getLast rather than
     * is-style names, and callers must use those names.
     */
    private boolean empty;
    private boolean first;
    private boolean last;
    private int number;
    private int numberOfElements;
    /**
     * size is kept as given and is separate from the number of items actually held in content.
     */
    private int size;
    private Sort sort;
    /**
     * totalElements is a String while the other counts are ints, so summing or comparing it needs
     * a parse first.
     */
    private String totalElements;
    private int totalPages;
    /**
     * content stays null until set, and getContent returns the same list reference without copying
     * it.
     */
    private List<MemberInfo> content;

    /**
     * One member's profile entry. Apart from getMedalDto, every getter returns its field
     * unchanged, and numeric levels default to 0 when absent.
     */
    public static class MemberInfo {
        /**
         * 年龄
         */
        private int age;
        /**
         * 头像
         */
        private String avatar;
        /**
         * 魅力等级
         */
        private int charismaLevel;
        /**
         * 艾邦号
         */
        private String selnerexNo;
        /**
         * 性别
         */
        private int gender;
        /**
         * 是否有靓号
         */
        private boolean hasPrettySelnerexNo;
        /**
         * May be null internally, and getMedalDto covers that case.
         */
        private MedalDto medalDto;
        /**
         * 昵称
         */
        private String nick;
        /**
         * 成员角色
         */
        private int roomMemberRole;
        /**
         * uid
         */
        private String uid;
        /**
         * 成员等级
         */
        private int userLevel;
        /**
         * vip等级
         */
        private int vipLevel;
        /**
         * 财富等级
         */
        private int wealthLevel;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCharismaLevel() {
            return charismaLevel;
        }

        public void setCharismaLevel(int charismaLevel) {
            this.charismaLevel = charismaLevel;
        }

        public String getSelnerexNo() {
            return selnerexNo;
        }

        public void setSelnerexNo(String selnerexNo) {
            this.selnerexNo = selnerexNo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isHasPrettySelnerexNo() {
            return hasPrettySelnerexNo;
        }

        public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
            this.hasPrettySelnerexNo = hasPrettySelnerexNo;
        }

        public MedalDto getMedalDto() {
            // Returns a fresh MedalDto each call when the field is null, and does not store it.
            // Edits made to that returned object are lost, so use setMedalDto to keep a medal.
            return medalDto == null ? new MedalDto() : medalDto;
        }

        public void setMedalDto(MedalDto medalDto) {
            this.medalDto = medalDto;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getRoomMemberRole() {
            // roomMemberRole is a raw int code and is not checked here.
            return roomMemberRole;
        }

        public void setRoomMemberRole(int roomMemberRole) {
            this.roomMemberRole = roomMemberRole;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }

    public boolean getEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean getFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean getLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<MemberInfo> getContent() {
        // Returns the list itself, so changes made by a caller show up in this bean.
        return content;
    }

    public void setContent(List<MemberInfo> content) {
        this.content = content;
    }
}
