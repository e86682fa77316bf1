/*
 * Holds a current date and a list of records. Each LuckyBean record carries the user who made it
 * (uid, number, nickname, avatar, gender), a creation date, a draw type and gift fields with a
 * count and a price. LuckyBean orders itself newest first by createDate, so sorting the list puts
 * the latest record at the head. Both classes are Serializable.
 */
package com.pelridor.xchat_core.bean;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.util.List;

@DontProguardClass
public class LuckyInfo implements Serializable{
    private long curDate;
    /**
     * Stays null until setList is called; callers must check before iterating.
     */
    private List<LuckyBean> list;

    public long getCurDate() {
        return curDate;
    }

    public List<LuckyBean> getList() {
        return list;
    }

    public void setCurDate(long curDate) {
        this.curDate = curDate;
    }

    public void setList(List<LuckyBean> list) {
        this.list = list;
    }

    public static class LuckyBean implements Comparable<LuckyBean>, Serializable {
        private String avatar;
        private long createDate;
        private int drawType;
        private int selnerexNo;
        private int gender;
        private int giftId;
        private String giftName;
        /**
         * Held as a long, while giftPrice is an int, so a count and a price need widening before
         * they are multiplied.
         */
        private long giftNum;
        private String giftPic;
        private int giftPrice;
        private String nick;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public long getCreateDate() {
            return createDate;
        }

        public int getDrawType() {
            return drawType;
        }

        public int getSelnerexNo() {
            return selnerexNo;
        }

        public int getGender() {
            return gender;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public long getGiftNum() {
            return giftNum;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public String getNick() {
            return nick;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setDrawType(int drawType) {
            this.drawType = drawType;
        }

        public void setSelnerexNo(int selnerexNo) {
            this.selnerexNo = selnerexNo;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(long giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Sorts in descending createDate order: with this.createDate=200 and bean.createDate=100
         * it returns -1, so this record comes first. The method compares values instead of
         * subtracting them, so a large gap between two longs cannot overflow into the wrong sign.
         * Equal dates return 0 even when other fields differ, so a sorted set keeps only one of
         * them. bean must not be null, because reading its field throws.
         */
        @Override
        public int compareTo(@NonNull LuckyBean bean) {
            if (this.createDate > bean.createDate) {
                return -1;
            } else if (this.createDate < bean.createDate) {
                return 1;
            }

            return 0;
        }
    }
}
