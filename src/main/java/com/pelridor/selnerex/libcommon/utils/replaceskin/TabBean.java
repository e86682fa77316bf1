/*
 * Describes the bottom tab bar skin: five tab entries (me, home, message, ovo, game), a background
 * colour and a background icon. ReplaceSkinConfig returns each entry as parsed or its default when
 * null, checks the colour with #FFFFFF as fallback, and reads icon3x from the background icon. The
 * ovo entry maps to the JSON key oto for both fastjson and Gson, with ovo accepted as an alternate
 * name. The Parcel order differs from the field order and is fixed jointly by writeToParcel and
 * the reading constructor.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("all")
public class TabBean implements Serializable, Parcelable {
    /**我-数据对象(object)*/
    private TabChildBean me;
    /**首页-数据对象(object)*/
    private TabChildBean home;
    /**消息-数据对象(object)*/
    private TabChildBean message;
    /**语音房-数据对象(object)*/
    @JSONField(name = "oto", alternateNames = {"ovo"})
    @SerializedName(value = "oto", alternate = {"ovo"})
    private TabChildBean ovo;
    /**游戏房-数据对象(object)*/
    private TabChildBean game;
    /**表背景色(Color)*/
    private String backGroundColor;
    /**表背景图地址(Address)*/
    private IconBean backGroundBgUrl;

    public IconBean getBackGroundBgUrl() {
        return backGroundBgUrl;
    }

    public TabChildBean getMe() {
        return me;
    }

    public TabChildBean getHome() {
        return home;
    }

    public TabChildBean getMessage() {
        return message;
    }

    public TabChildBean getOvo() {
        return ovo;
    }

    public TabChildBean getGame() {
        return game;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundBgUrl(IconBean backGroundBgUrl) {
        this.backGroundBgUrl = backGroundBgUrl;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public void setGame(TabChildBean game) {
        this.game = game;
    }

    public void setHome(TabChildBean home) {
        this.home = home;
    }

    public void setMe(TabChildBean me) {
        this.me = me;
    }

    /**
     * The parameter is named oto but sets ovo, the field bound to the oto JSON key.
     */
    public void setOvo(TabChildBean oto) {
        this.ovo = oto;
    }

    public void setMessage(TabChildBean message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels ovo as 1v1, so logs show that name rather than the field name.
        return "TabBean{" +
                "me=" + me +
                ", home=" + home +
                ", message=" + message +
                ", game=" + game +
                ", 1v1=" + ovo +
                ", backGroundColor='" + backGroundColor + '\'' +
                ", backGroundBgUrl=" + backGroundBgUrl +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is me, ovo, game, home, message, then colour and background icon; the Parcel
        // constructor reads in exactly this order, so any change must be made on both sides.
        dest.writeParcelable(this.me, flags);
        dest.writeParcelable(this.ovo, flags);
        dest.writeParcelable(this.game, flags);
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.backGroundColor);
        dest.writeParcelable(this.backGroundBgUrl, flags);
    }

    /**
     * A default instance has all tabs null, so each getTableOf call in ReplaceSkinConfig returns
     * its default.
     */
    public TabBean() {
    }

    protected TabBean(Parcel in) {
        // Each TabChildBean read uses that class's loader, and a null entry reads back as null and
        // later falls back to the matching default tab.
        this.me = in.readParcelable(TabChildBean.class.getClassLoader());
        this.ovo = in.readParcelable(TabChildBean.class.getClassLoader());
        this.game = in.readParcelable(TabChildBean.class.getClassLoader());
        this.home = in.readParcelable(TabChildBean.class.getClassLoader());
        this.message = in.readParcelable(TabChildBean.class.getClassLoader());
        this.backGroundColor = in.readString();
        this.backGroundBgUrl = in.readParcelable(IconBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TabBean> CREATOR = new Parcelable.Creator<TabBean>() {
        @Override
        public TabBean createFromParcel(Parcel source) {
            return new TabBean(source);
        }

        @Override
        public TabBean[] newArray(int size) {
            return new TabBean[size];
        }
    };
}
