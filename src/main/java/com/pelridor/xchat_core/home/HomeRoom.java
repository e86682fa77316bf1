/*
 * Extends RoomInfo with display data (gender, nick, avatar, selnerexNo, seqNo, banners, badge,
 * showLine, targetType, pos) and reports its own itemType so a BaseRecyclerViewAdapterHelper
 * multi-type adapter can pick a row layout per entry. Gson fills it from JSON, where the banner
 * list may arrive under either of two keys. Parcelable carries it between components: the RoomInfo
 * part is written and read first, then this class appends its own fields in a fixed order.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

public class HomeRoom extends RoomInfo implements MultiItemEntity {
    /**
     * Rebuilds a HomeRoom through the protected Parcel constructor, so the RoomInfo part and the
     * fields added here are read back together.
     */
    public static final Parcelable.Creator<HomeRoom> CREATOR = new Parcelable.Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel source) {
            return new HomeRoom(source);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };
    private int gender;
    private String avatar;
    private String nick;
    private long selnerexNo;
    private int seqNo;
    /**
     * Public, with an explicit default of 0; it is parceled and printed by toString just like the
     * private fields.
     */
    public int showLine = 0;
    /**
     * Gson fills this list from the JSON key bannerInfos or from the alternate key listBanner, and
     * serializes it back under bannerInfos.
     */
    @SerializedName(value = "bannerInfos", alternate = {"listBanner"})
    private List<BannerInfo> bannerInfos;
    private int targetType;
    public String badge;

    /**
     * Returned by getItemType for the adapter's layout choice; only setItemType or the parcel ever
     * assigns it.
     */
    private int itemType;
    private int pos;

    public HomeRoom(int type) {
        // The type goes only to RoomInfo; itemType stays 0 until setItemType is called.
        super(type);
    }

    /**
     * Must read in the order writeToParcel wrote: the RoomInfo part via super, then gender,
     * avatar, nick, selnerexNo, seqNo, showLine, bannerInfos, badge, itemType and pos.
     */
    protected HomeRoom(Parcel in) {
        super(in);
        this.gender = in.readInt();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.selnerexNo = in.readLong();
        this.seqNo = in.readInt();
        this.showLine = in.readInt();
        // A null list written by writeTypedList comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        this.bannerInfos = in.createTypedArrayList(BannerInfo.CREATOR);
        this.badge = in.readString();
        this.itemType = in.readInt();
        this.pos = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getBadge() {
        return badge;
    }

    public List<BannerInfo> getBannerInfos() {
        return bannerInfos;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public int getGender() {
        return gender;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns the onlineNum field inherited from RoomInfo directly; setOnlineNum below writes that
     * same field.
     */
    @Override
    public int getOnlineNum() {
        return onlineNum;
    }

    public int getPos() {
        return pos;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getTargetType() {
        return targetType;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBannerInfos(List<BannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the fields declared here along with title, roomPwd, tagId, tagPict and onlineNum
        // inherited from RoomInfo, then appends super.toString().
        return "HomeRoom{" +
                "gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", selnerexNo=" + selnerexNo +
                ", seqNo=" + seqNo +
                ", showLine=" + showLine +
                ", bannerInfos=" + bannerInfos +
                ", targetType=" + targetType +
                ", badge='" + badge + '\'' +
                ", itemType=" + itemType +
                ", title='" + title + '\'' +
                ", roomPwd='" + roomPwd + '\'' +
                ", tagId=" + tagId +
                ", tagPict='" + tagPict + '\'' +
                ", onlineNum=" + onlineNum +
                ", pos=" + pos +
                ", super=" + super.toString() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because the Parcel constructor calls super(in) before it
        // reads any field of its own.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gender);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeLong(this.selnerexNo);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.showLine);
        dest.writeTypedList(this.bannerInfos);
        dest.writeString(this.badge);
        dest.writeInt(this.itemType);
        dest.writeInt(this.pos);
    }
}
