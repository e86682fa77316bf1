/*
 * Carries the personal-center profile read from JSON: days since joining, age, gift counts, fans,
 * the full and lit gift lists, and the gift-wall switch. Gson maps each field through its
 * @SerializedName key. giftWallOption also carries a fastjson @JSONField name, so both libraries
 * use the same key for it. Callers read the gift-wall state through the static or instance
 * helpers, which compare the value with the two constants. isMe is local state that the caller
 * sets after parsing.
 */
package com.pelridor.xchat_core.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalCenterInfo {

    /**
     * These are the gift-wall values carried in giftWallOption; the int field defaults to 0, which
     * reads as closed.
     */
    public static final int GIFT_WALL_OPEN = 1;
    public static final int GIFT_WALL_CLOSE = 0;

    /**
     * Static, so a raw option value can be tested without an instance; only an exact 1 counts as
     * open.
     */
    public static boolean isGiftWallOpen(int giftWallOption) {
        return giftWallOption == GIFT_WALL_OPEN;
    }

    @SerializedName("allGift")
    private List<AllGiftDTO> allGift;
    @SerializedName("fansList")
    private List<String> fansList;
    @SerializedName("joinDays")
    private int joinDays;
    @SerializedName("receiveGiftNum")
    private int receiveGiftNum;
    @SerializedName("age")
    private int age;
    @SerializedName("sendGiftNum")
    private int sendGiftNum;
    @SerializedName("lightGift")
    private List<LightGiftDTO> lightGift;
    @SerializedName("giftWallOption")
    @JSONField(name = "giftWallOption")
    private int giftWallOption;
    /**
     * Marked transient, so neither Java serialization nor Gson's default rules read or write it;
     * after parsing it stays false until setMe is called.
     */
    private transient boolean isMe;

    public int getAge() {
        return age;
    }

    public List<AllGiftDTO> getAllGift() {
        return allGift;
    }

    public List<String> getFansList() {
        return fansList;
    }

    /**
     * @return 0， 关闭， 1开启
     */
    public int getGiftWallOption() {
        return giftWallOption;
    }

    public int getJoinDays() {
        return joinDays;
    }

    public List<LightGiftDTO> getLightGift() {
        return lightGift;
    }

    public int getReceiveGiftNum() {
        return receiveGiftNum;
    }

    public int getSendGiftNum() {
        return sendGiftNum;
    }

    /**
     * Tests the argument, not the field, and only 0 counts as closed. A value such as 2 makes both
     * this method and isGiftWallOpen return false, so code that checks only one of them can reach
     * a different answer than code that checks the other.
     */
    public boolean isGiftWallClose(int giftWallOption) {
        return giftWallOption == GIFT_WALL_CLOSE;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAllGift(List<AllGiftDTO> allGift) {
        this.allGift = allGift;
    }

    public void setFansList(List<String> fansList) {
        this.fansList = fansList;
    }

    /**
     * @param giftWallOption 0， 关闭， 1开启
     */
    public void setGiftWallOption(int giftWallOption) {
        this.giftWallOption = giftWallOption;
    }

    public void setJoinDays(int joinDays) {
        this.joinDays = joinDays;
    }

    public void setLightGift(List<LightGiftDTO> lightGift) {
        this.lightGift = lightGift;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setReceiveGiftNum(int receiveGiftNum) {
        this.receiveGiftNum = receiveGiftNum;
    }

    public void setSendGiftNum(int sendGiftNum) {
        this.sendGiftNum = sendGiftNum;
    }

    /**
     * Runs the argument-taking check on the stored option; giftWallOption 0 gives true and 1 gives
     * false.
     */
    public boolean isGiftWallClose() {
        return isGiftWallClose(giftWallOption);
    }

    public boolean isGiftWallOpen() {
        return isGiftWallOpen(giftWallOption);
    }

    /**
     * One gift in the full gift list: name, Arabic name, gold, picture, num, and the users under
     * lightList. Its keys match LightGiftDTO one for one, but the two are separate types, and one
     * cannot be passed where the other is expected.
     */
    public static class AllGiftDTO {
        @SerializedName("arName")
        private String arName;
        @SerializedName("gold")
        private int gold;
        @SerializedName("lightList")
        private List<LightListDTO> lightList;
        @SerializedName("name")
        private String name;
        @SerializedName("num")
        private int num;
        @SerializedName("pic")
        private String pic;

        public String getArName() {
            return arName;
        }

        public int getGold() {
            return gold;
        }

        public List<LightListDTO> getLightList() {
            return lightList;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }

        public void setArName(String arName) {
            this.arName = arName;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setLightList(List<LightListDTO> lightList) {
            this.lightList = lightList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * One entry of a gift's lightList, holding a user's uid, name and avatar with num; both gift
     * types use it.
     */
    public static class LightListDTO {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("name")
        private String name;
        @SerializedName("num")
        private int num;
        @SerializedName("uid")
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * One gift in the lit gift list, with the same keys as AllGiftDTO; moving data between the two
     * types means copying fields one by one.
     */
    public static class LightGiftDTO {
        @SerializedName("arName")
        private String arName;
        @SerializedName("gold")
        private int gold;
        @SerializedName("lightList")
        private List<LightListDTO> lightList;
        @SerializedName("name")
        private String name;
        @SerializedName("num")
        private int num;
        @SerializedName("pic")
        private String pic;

        public String getArName() {
            return arName;
        }

        public int getGold() {
            return gold;
        }

        public List<LightListDTO> getLightList() {
            return lightList;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }

        public void setArName(String arName) {
            this.arName = arName;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setLightList(List<LightListDTO> lightList) {
            this.lightList = lightList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
