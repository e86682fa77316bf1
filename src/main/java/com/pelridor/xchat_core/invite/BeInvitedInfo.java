/*
 * Profile of an inviting user with four string fields, mapped from JSON by both fastjson and Gson
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move the fields in the fixed order name, id, gold, avatar, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.pelridor.xchat_core.invite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeInvitedInfo implements Parcelable, Serializable {


    public static final Creator<BeInvitedInfo> CREATOR = new Creator<BeInvitedInfo>() {
        @Override
        public BeInvitedInfo createFromParcel(Parcel source) {
            return new BeInvitedInfo(source);
        }

        @Override
        public BeInvitedInfo[] newArray(int size) {
            return new BeInvitedInfo[size];
        }
    };
    /**
     * Both JSON libraries take the key nick first and accept name as an alternate, so either
     * spelling fills this field; serialization writes nick.
     */
    @JSONField(alternateNames = "name",name = "nick")
    @SerializedName(value = "nick", alternate = "name")
    private String name;

    @JSONField(alternateNames = "id",name = "selnerexNo")
    @SerializedName(value = "selnerexNo", alternate = "id")
    private String id;

    @JSONField(alternateNames = "gold",name = "goldNum")
    @SerializedName(value = "goldNum", alternate = "gold")
    private String gold;

    @JSONField(name = "avatar")
    @SerializedName("avatar")
    private String avatar;

    /**
     * A null Parcel leaves all four fields null instead of throwing. The reads must mirror the
     * write order, or values land in the wrong fields.
     */
    public BeInvitedInfo(Parcel in) {
        if (in == null) {
            return;
        }
        name = in.readString();
        id = in.readString();
        gold = in.readString();
        avatar = in.readString();
    }

    public BeInvitedInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(gold);
        dest.writeString(avatar);
    }
}
