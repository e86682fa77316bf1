/*
 * Carries one avatar frame's data (prices, images, time-limit, purse and equip flags) and passes
 * it between Android components as a Parcelable. Values arrive through the setters or the no-arg
 * constructor and leave through getters, toString or writeToParcel. writeToParcel and the Parcel
 * constructor must visit the same fields in the same order and with the same widths, including
 * isChecked, which ChangeCheckedStatusBean supplies. Only two getters compute anything:
 * getFinalGoldPrice picks the price to show, and getPlainVggUrl decrypts the stored vgg address on
 * every call.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.DesCipherUtil;

public class HeadWearBean extends ChangeCheckedStatusBean implements Parcelable {


    /**
     * 头像框id
     */
    private String headwearId;
    /**
     * 头像框名字
     */
    private String headwearName;
    /**
     * 头像框价格（金币）
     */
    private String goldPrice;
    /**
     * 头像框折扣价
     */
    private String discountPrice;
    /**
     * 是否是折扣价
     */
    private boolean discount;
    /**
     * 头像框图片地址
     */
    private String picUrl;
    /**
     * 是否为动态头像框
     */
    private boolean hasVggPic;
    /**
     * vgg动态头像框
     */
    private String vggUrl;
    /**
     * 是否是限时头像框
     */
    private boolean isTimeLimit;
    /**
     * 头像框有效时间
     */
    private String effectiveTime;
    /**
     * 是否可押金使用
     */
    private int isPurse;
    /**
     * daysRemaining and days are stored exactly as received; nothing in this class derives either
     * from the other or from expireTimestamp.
     */
    private int daysRemaining;
    private int days;
    /**
     * 可否押金使用
     */
    private boolean allowPurse;
    /**
     * 和用户等级的差值
     */
    private int leftLevel;
    /**
     * Like leftLevel, leftNobleLevel is only stored, printed and parcelled here, with no logic
     * attached.
     */
    private int leftNobleLevel;
    /**
     * 钻石显示标识
     */
    private String markPic;
    /**
     * 钻石价格
     */
    private int diamondPrice;
    /**
     * 载具id
     */
    private String carId;
    /**
     * 载具name
     */
    private String carName;
    /**
     * 是否为永久头像框
     */
    private int isEver;
    /**
     * gif图地址
     */
    private String gifUrl;
    /**
     * 展示类型
     */
    private String showType;
    /**
     * 是否已装备
     */
    private boolean isEquip;
    /**
     * 头像框到期时间 unix
     */
    private long expireTimestamp;

    /**
     * Java drops its implicit no-arg constructor once the protected Parcel constructor is
     * declared, so this explicit one keeps plain construction possible.
     */
    public HeadWearBean() {

    }

    public String getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public int getDays() {
        return days;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public int getDiamondPrice() {
        return diamondPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /**
     * The discounted price wins only if the flag is set and the string is non-empty
     * (TextUtils.isEmpty treats null and "" alike). For example, discount=true,
     * discountPrice="80", goldPrice="100" gives "80", while discount=true, discountPrice=null
     * gives "100". No parsing happens, so a non-numeric string is passed through unchanged.
     */
    public String getFinalGoldPrice() {
        //如果有折扣，就返回折扣价
        if (discount && !TextUtils.isEmpty(discountPrice)) {
            return discountPrice;
        } else {
            //返回原价
            return goldPrice;
        }
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public String getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public int getIsEver() {
        return isEver;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    public int getLeftNobleLevel() {
        return leftNobleLevel;
    }

    public String getMarkPic() {
        return markPic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlainVggUrl() {
        // vggUrl keeps the value as received, and this getter runs it through
        // DesCipherUtil.decryptWithSecondaryKey on each call without caching the result. Callers
        // that need the usable address should call this method, not getVggUrl.
        return DesCipherUtil.decryptWithSecondaryKey(getVggUrl());
    }

    public String getShowType() {
        return showType;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public boolean isAllowPurse() {
        return allowPurse;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isEquip() {
        return isEquip;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    /**
     * isIsTimeLimit and isTimeLimit both read the one isTimeLimit field, so either name returns
     * the same value.
     */
    public boolean isIsTimeLimit() {
        return isTimeLimit;
    }

    public boolean isTimeLimit() {
        return isTimeLimit;
    }

    public void setAllowPurse(boolean allowPurse) {
        this.allowPurse = allowPurse;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public void setDiamondPrice(int diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * Writes isEquip; the boolean-style name pairs with the isEquip() getter.
     */
    public void setEquip(boolean equip) {
        isEquip = equip;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public void setHeadwearId(String headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setIsEver(int isEver) {
        this.isEver = isEver;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    /**
     * setIsTimeLimit and setTimeLimit both write the same isTimeLimit field, so the last call wins
     * whichever name it used.
     */
    public void setIsTimeLimit(boolean timeLimit) {
        isTimeLimit = timeLimit;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public void setLeftNobleLevel(int leftNobleLevel) {
        this.leftNobleLevel = leftNobleLevel;
    }

    public void setMarkPic(String markPic) {
        this.markPic = markPic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setTimeLimit(boolean timeLimit) {
        isTimeLimit = timeLimit;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints vggUrl in its stored form, not the decrypted one, and includes isChecked from the
        // parent class.
        return "HeadWearBean{" +
                "headwearId='" + headwearId + '\'' +
                ", headwearName='" + headwearName + '\'' +
                ", goldPrice='" + goldPrice + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", discount=" + discount +
                ", picUrl='" + picUrl + '\'' +
                ", hasVggPic=" + hasVggPic +
                ", vggUrl='" + vggUrl + '\'' +
                ", isTimeLimit=" + isTimeLimit +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", isPurse=" + isPurse +
                ", daysRemaining=" + daysRemaining +
                ", days=" + days +
                ", allowPurse=" + allowPurse +
                ", leftLevel=" + leftLevel +
                ", leftNobleLevel=" + leftNobleLevel +
                ", markPic='" + markPic + '\'' +
                ", diamondPrice=" + diamondPrice +
                ", carId='" + carId + '\'' +
                ", carName='" + carName + '\'' +
                ", isEver=" + isEver +
                ", gifUrl='" + gifUrl + '\'' +
                ", isChecked=" + isChecked +
                ", showType=" + showType +
                ", isEquip=" + isEquip +
                ", expireTimestamp=" + expireTimestamp +
                '}';
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds here because every field is
        // a string or a primitive.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. Inserting, removing or reordering a write without
        // the matching change in the Parcel constructor shifts every later read.
        dest.writeString(this.headwearId);
        dest.writeString(this.headwearName);
        dest.writeString(this.goldPrice);
        dest.writeString(this.discountPrice);
        // discount and isChecked go out as 4-byte ints while the other booleans go out as single
        // bytes, so each must be read back with the matching readInt or readByte.
        dest.writeInt(this.discount ? 1 : 0);
        dest.writeString(this.picUrl);
        dest.writeByte(this.hasVggPic ? (byte) 1 : (byte) 0);
        dest.writeString(this.vggUrl);
        dest.writeByte(this.isTimeLimit ? (byte) 1 : (byte) 0);
        dest.writeString(this.effectiveTime);
        dest.writeInt(this.isPurse);
        dest.writeInt(this.daysRemaining);
        dest.writeInt(this.days);
        dest.writeByte(this.allowPurse ? (byte) 1 : (byte) 0);
        dest.writeInt(this.leftLevel);
        dest.writeInt(this.leftNobleLevel);
        dest.writeString(this.markPic);
        dest.writeInt(this.diamondPrice);
        dest.writeString(this.carId);
        dest.writeString(this.carName);
        dest.writeInt(this.isEver);
        dest.writeString(this.gifUrl);
        dest.writeString(this.showType);
        // isChecked, inherited from ChangeCheckedStatusBean, sits between showType and isEquip,
        // and the constructor reads it at the same position.
        dest.writeInt(this.isChecked ? 1 : 0);
        dest.writeByte(this.isEquip ? (byte) 1 : (byte) 0);
        // Written last as an 8-byte long, so any new field appended after it must be read after
        // readLong as well.
        dest.writeLong(this.expireTimestamp);
    }

    /**
     * Rebuilds the object by reading each field in writeToParcel's order. The int-encoded booleans
     * test == 1 and the byte-encoded ones test != 0, and both match the 1/0 values the writer
     * emits.
     */
    protected HeadWearBean(Parcel in) {
        this.headwearId = in.readString();
        this.headwearName = in.readString();
        this.goldPrice = in.readString();
        this.discountPrice = in.readString();
        this.discount = in.readInt() == 1;
        this.picUrl = in.readString();
        this.hasVggPic = in.readByte() != 0;
        this.vggUrl = in.readString();
        this.isTimeLimit = in.readByte() != 0;
        this.effectiveTime = in.readString();
        this.isPurse = in.readInt();
        this.daysRemaining = in.readInt();
        this.days = in.readInt();
        this.allowPurse = in.readByte() != 0;
        this.leftLevel = in.readInt();
        this.leftNobleLevel = in.readInt();
        this.markPic = in.readString();
        this.diamondPrice = in.readInt();
        this.carId = in.readString();
        this.carName = in.readString();
        this.isEver = in.readInt();
        this.gifUrl = in.readString();
        this.showType = in.readString();
        this.isChecked = in.readInt() == 1;
        this.isEquip = in.readByte() != 0;
        this.expireTimestamp = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the type, and
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<HeadWearBean> CREATOR = new Creator<HeadWearBean>() {
        @Override
        public HeadWearBean createFromParcel(Parcel source) {
            return new HeadWearBean(source);
        }

        @Override
        public HeadWearBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; Parcel fills the slots
            // itself.
            return new HeadWearBean[size];
        }
    };
}
