/*
 * Models sign-in data: an isSignIn flag plus one SignDayBean per day, each of which can carry a
 * list of SignRewardBean rewards. getList attaches a weekday label from the app's week_day string
 * array to each day by position, reading resources through the application context held by
 * BasicConfig. The outer class is only Serializable, while both nested classes are also
 * Parcelable. A SignDayBean parcels its rewards as a typed list using SignRewardBean.CREATOR, so
 * the two nested classes must keep their write and read orders in step.
 */
package com.pelridor.xchat_core.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.selnerex.base_core.BasicConfig;
import com.pelridor.xchat_core.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignDataBean implements Serializable {

    private int isSignIn;
    /**
     * May be null; getList treats null the same as a size mismatch.
     */
    private List<SignDayBean> list;

    public int getIsSignIn() {
        return isSignIn;
    }

    /**
     * Not a plain getter: each call reads the string array and overwrites dayStr on the stored
     * SignDayBean objects, so a label set elsewhere does not survive. Example: 7 labels and 7
     * entries give entry 0 label 0 through entry 6 label 6, while 6 entries give an empty list and
     * leave the stored list untouched.
     */
    public List<SignDayBean> getList() {
        // 每一项按顺序配上星期几的文字，数量不符时返回空列表
        String[] weekArr = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.week_day);
        // Matching is by index only; dayId is not consulted, so labels follow the order in which
        // the entries sit in list.
        if (list != null && weekArr != null && list.size() == weekArr.length) {
            for (int i = 0; i < weekArr.length; i++) {
                list.get(i).setDayStr(weekArr[i]);
            }
        } else {
            // Returns a new empty list rather than null, so callers can iterate without a null
            // check, and anything they add does not reach this bean.
            return new ArrayList<>();
        }

        return list;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setList(List<SignDayBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the raw field, so it neither reads resources nor assigns day labels.
        return "SignDataBean{" +
                "isSignIn=" + isSignIn +
                ", list=" + list +
                '}';
    }


    /**
     * One day of the sign-in cycle. Being Serializable lets it travel inside SignDataBean, and
     * being Parcelable lets it be written to a Parcel on its own. Its only declared constructor
     * takes a Parcel.
     */
    public static class SignDayBean implements Serializable, Parcelable {
        /**
         * dayId : 1
         * value : 60
         * isSign : 1
         * diamond : 1
         */

        private int dayId;
        private int value;//经验值
        private int isSign;//是否已签到 1 已签到，0 未签到
        private int isToSign;//是否可签到，有豆和未领取的豆选一个高处显示
        /**
         * The field initializer runs before the Parcel constructor body, which then overwrites it
         * with the parcelled value.
         */
        private int diamond = 2;//签到获得豆（原钻石字段）
        private String dayStr;//星期几
        private List<SignRewardBean> rewardList;//签到奖励
        private int day7Exp;//7日签到经验
        private int signNum;


        public int getDay7Exp() {
            return day7Exp;
        }

        public void setDay7Exp(int day7Exp) {
            this.day7Exp = day7Exp;
        }

        public List<SignRewardBean> getRewardList() {
            return rewardList;
        }

        public void setRewardList(List<SignRewardBean> rewardList) {
            this.rewardList = rewardList;
        }

        public int getIsToSign() {
            return isToSign;
        }

        public void setIsToSign(int isToSign) {
            this.isToSign = isToSign;
        }


        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public int getDayId() {
            return dayId;
        }

        public void setDayId(int dayId) {
            this.dayId = dayId;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }


        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        @NonNull
        @Override
        public String toString() {
            return "SignDayBean{" +
                    "dayId=" + dayId +
                    ", value=" + value +
                    ", isSign=" + isSign +
                    ", isToSign=" + isToSign +
                    ", diamond=" + diamond +
                    ", dayStr='" + dayStr + '\'' +
                    ", rewardList=" + rewardList +
                    ", day7Exp=" + day7Exp +
                    ", signNum=" + signNum +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is five ints, dayStr, the reward list, then two ints, and the Parcel constructor
         * must read the same sequence. writeTypedList stores a null rewardList as a marker, and
         * createTypedArrayList turns that marker back into null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.dayId);
            dest.writeInt(this.value);
            dest.writeInt(this.isSign);
            dest.writeInt(this.isToSign);
            dest.writeInt(this.diamond);
            dest.writeString(this.dayStr);
            // Each reward is written through SignRewardBean.writeToParcel, so a change to that
            // class's field order also changes this byte layout.
            dest.writeTypedList(this.rewardList);
            dest.writeInt(this.day7Exp);
            dest.writeInt(this.signNum);
        }

        protected SignDayBean(Parcel in) {
            this.dayId = in.readInt();
            this.value = in.readInt();
            this.isSign = in.readInt();
            this.isToSign = in.readInt();
            this.diamond = in.readInt();
            this.dayStr = in.readString();
            // Needs SignRewardBean.CREATOR to rebuild each element: it reads the count written by
            // writeTypedList and then that many rewards.
            this.rewardList = in.createTypedArrayList(SignRewardBean.CREATOR);
            this.day7Exp = in.readInt();
            this.signNum = in.readInt();
        }

        /**
         * createFromParcel delegates to the protected constructor; newArray only allocates.
         */
        public static final Creator<SignDayBean> CREATOR = new Creator<SignDayBean>() {
            @Override
            public SignDayBean createFromParcel(Parcel source) {
                return new SignDayBean(source);
            }

            @Override
            public SignDayBean[] newArray(int size) {
                return new SignDayBean[size];
            }
        };
    }


    /**
     * One reward entry attached to a day, with day, rate, min and max as ints and createTime as a
     * long. It holds no logic beyond accessors, toString and parcelling.
     */
    public static class SignRewardBean implements Serializable, Parcelable {
        private String id;
        private int day;
        private String rewardType;
        private String goodsId;
        private String goodsNo;
        private String goodsName;
        private String goodsDay;
        private String goodsIcon;
        private int rate;
        private int min;
        private int max;
        /**
         * Parcelled with writeLong and readLong, so all 64 bits survive.
         */
        private long createTime;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsDay() {
            return goodsDay;
        }

        public void setGoodsDay(String goodsDay) {
            this.goodsDay = goodsDay;
        }

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public void setGoodsIcon(String goodsIcon) {
            this.goodsIcon = goodsIcon;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        @NonNull
        @Override
        public String toString() {
            return "SignRewardBean{" +
                    "id='" + id + '\'' +
                    ", day=" + day +
                    ", rewardType='" + rewardType + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsNo='" + goodsNo + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsDay='" + goodsDay + '\'' +
                    ", goodsIcon='" + goodsIcon + '\'' +
                    ", rate=" + rate +
                    ", min=" + min +
                    ", max=" + max +
                    ", createTime=" + createTime +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes twelve values in a fixed order, ending with the long createTime. The Parcel
         * constructor below reads them in the same order and with the same types, since an int
         * read where a string was written would misplace every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.day);
            dest.writeString(this.rewardType);
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsNo);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsDay);
            dest.writeString(this.goodsIcon);
            dest.writeInt(this.rate);
            dest.writeInt(this.min);
            dest.writeInt(this.max);
            dest.writeLong(this.createTime);
        }

        /**
         * Public no-argument constructor, unlike SignDayBean, so rewards can be built empty and
         * filled through the setters.
         */
        public SignRewardBean() {
        }

        protected SignRewardBean(Parcel in) {
            this.id = in.readString();
            this.day = in.readInt();
            this.rewardType = in.readString();
            this.goodsId = in.readString();
            this.goodsNo = in.readString();
            this.goodsName = in.readString();
            this.goodsDay = in.readString();
            this.goodsIcon = in.readString();
            this.rate = in.readInt();
            this.min = in.readInt();
            this.max = in.readInt();
            this.createTime = in.readLong();
        }

        /**
         * Used by SignDayBean when reading its rewardList from a Parcel.
         */
        public static final Creator<SignRewardBean> CREATOR = new Creator<SignRewardBean>() {
            @Override
            public SignRewardBean createFromParcel(Parcel source) {
                return new SignRewardBean(source);
            }

            @Override
            public SignRewardBean[] newArray(int size) {
                return new SignRewardBean[size];
            }
        };
    }
}
