/*
 * Describes one game for the home list: ids, names in two languages, images, whether it is being
 * played, player count and single or multi player type. Gson fills it from JSON, it travels by
 * Parcel or Java serialization, and it shows in a multi-type list as item type 2. The update
 * methods copy fields from another HomeGame, a toast bean or a game panel entry, keeping a sticky
 * gaming flag and a sticky "0" player count. Equality rests on gameId and gameNo alone.
 */
package com.pelridor.xchat_core.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.user.bean.GamePanelBean;

import java.io.Serializable;

/**
 * 首页游戏
 */
@SuppressWarnings("ALL")
public class HomeGame implements Serializable, Parcelable, MultiItemEntity {
    //单人游戏
    public static final int GAME_PLAYER_SINGLE = 0;
    //多人游戏
    public static final int GAME_PLAYER_MULTI = 1;

    /**
     * Returned by getItemType, so a multi-item list adapter picks the game layout for every
     * instance, subclasses included.
     */
    public static final int ITEM_TYPE_GAME = 2;

    /**
     * 游戏ID
     */
    @SerializedName("gameId")
    private int gameId;
    /**
     * 游戏编号
     */
    @SerializedName("gameNo")
    private String gameNo;
    /**
     * 游戏名
     */
    @SerializedName("gameName")
    private String gameName;
    /**
     * 游戏阿语名
     */
    @SerializedName("gameNameAr")
    private String gameNameAr;
    /**
     * 图标
     */
    @SerializedName("icon")
    private String icon;
    /**
     * 横屏游戏图
     */
    @SerializedName(value = "gameLinePic", alternate = "gameLinePicUrl")
    private String gameLinePic;
    /**
     * 是否正在游戏
     */
    @SerializedName("isGaming")
    private boolean gaming;
    /**
     * 游戏人数
     */
    @SerializedName("playerNum")
    private String playerNum;

    /**
     * url and from are read by Gson but are not written to or read from a Parcel, and no update
     * method copies them.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("gameFrom")
    private String from;

    /**
     * 游戏类型
     * 1、双人游戏、多人游戏
     * 0、单人游戏
     */
    @SerializedName("gamePlayerType")
    private int gamePlayerType;

    public HomeGame() {
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE_GAME;
    }

    /**
     * Resets every field, url and from included, to its default.
     */
    public void clear() {
        this.gameId = 0;
        this.gameNo = null;
        this.gameName = null;
        this.gameNameAr = null;
        this.icon = null;
        this.gameLinePic = null;
        this.gaming = false;
        this.playerNum = null;
        this.url = null;
        this.from = null;
        this.gamePlayerType = 0;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameNo() {
        return gameNo;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameAr() {
        return gameNameAr;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameLinePic() {
        return gameLinePic;
    }

    /**
     * The cast sends the call to the HomeGame overload; without it this method would call itself.
     * The toast bean's own fields are ignored.
     */
    public void update(@Nullable GameToastBean bean) {
        update((HomeGame) bean);
    }

    /**
     * Copies ids, names, images and player type, and a null bean blanks them. Two fields are kept
     * once set: gaming stays true once true, and a playerNum of "0" is never replaced. Example:
     * with playerNum "3", update(null) sets "0", and a later update carrying "5" leaves "0".
     */
    public void update(@Nullable HomeGame bean) {
        gameId = bean != null ? bean.getGameId() : 0;
        gameNo = bean != null ? bean.getGameNo() : null;
        gameName = bean != null ? bean.getGameName() : null;
        gameNameAr = bean != null ? bean.getGameNameAr() : null;
        icon = bean != null ? bean.getIcon() : null;
        gameLinePic = bean != null ? bean.getGameLinePic() : null;
        //已在游戏中时保持该状态
        if (!gaming) {
            gaming = bean != null && bean.isGaming();
        }
        //人数为"0"时保持不变
        if (!"0".equals(playerNum)) {
            playerNum = bean != null ? bean.getPlayerNum() : "0";
        }
        gamePlayerType = bean != null ? bean.getGamePlayerType() : 0;
    }

    /**
     * Same copy for a game panel entry, which supplies gameId through getId; gameLinePic, gaming
     * and gamePlayerType are left untouched. Returns this so calls can chain.
     */
    public HomeGame update(@Nullable GamePanelBean.GamesDTO bean) {
        gameId = bean != null ? bean.getId() : 0;
        gameNo = bean != null ? bean.getGameNo() : null;
        gameName = bean != null ? bean.getGameName() : null;
        gameNameAr = bean != null ? bean.getGameNameAr() : null;
        icon = bean != null ? bean.getIcon() : null;
        //人数为"0"时保持不变
        if (!"0".equals(playerNum)) {
            playerNum = bean != null ? bean.getPlayerNum() : "0";
        }
        return this;
    }

    /**
     * True when any of the five key fields is missing; gameId 7 with an empty gameNameAr still
     * counts as empty.
     */
    public boolean isEmpty() {
        return gameId == 0
                || TextUtils.isEmpty(gameNo)
                || TextUtils.isEmpty(gameName)
                || TextUtils.isEmpty(gameNameAr)
                || TextUtils.isEmpty(icon);
    }

    public boolean isGaming() {
        return gaming;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public int getGamePlayerType() {
        return gamePlayerType;
    }

    /**
     * Only type 1 counts as multi; 0 or any other value reads as not multi.
     */
    public boolean isGamePlayerMulti() {
        return gamePlayerType == GAME_PLAYER_MULTI;
    }

    public String getUrl() {
        return url;
    }

    public String getGameFrom() {
        return from;
    }

    public void setGameFrom(String from) {
        this.from = from;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameNameAr(String gameNameAr) {
        this.gameNameAr = gameNameAr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGaming(boolean gaming) {
        this.gaming = gaming;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setGamePlayerType(int gamePlayerType) {
        this.gamePlayerType = gamePlayerType;
    }

    public void setGameLinePic(String gameLinePic) {
        this.gameLinePic = gameLinePic;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    public HomeGame(Parcel in) {
        gameId = in.readInt();
        gameNo = in.readString();
        gameName = in.readString();
        gameNameAr = in.readString();
        icon = in.readString();
        gameLinePic = in.readString();
        gaming = in.readInt() == 1;
        playerNum = in.readString();
        gamePlayerType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameNo);
        dest.writeString(gameName);
        dest.writeString(gameNameAr);
        dest.writeString(icon);
        dest.writeString(gameLinePic);
        // The boolean goes out as 1 or 0 and is read back as readInt() == 1.
        dest.writeInt(gaming ? 1 : 0);
        dest.writeString(playerNum);
        dest.writeInt(gamePlayerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeGame> CREATOR = new Creator<HomeGame>() {
        @Override
        public HomeGame createFromParcel(Parcel in) {
            return new HomeGame(in);
        }

        @Override
        public HomeGame[] newArray(int size) {
            return new HomeGame[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "HomeGame{" +
                "gameId=" + gameId +
                ", gameNo='" + gameNo + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameNameAr='" + gameNameAr + '\'' +
                ", icon='" + icon + '\'' +
                ", gameLinePic='" + gameLinePic + '\'' +
                ", gaming=" + gaming +
                "', playerNum=" + playerNum +
                "', gamePlayerType=" + gamePlayerType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeGame gameInfo = (HomeGame) o;
        // Only gameId and gameNo decide equality, matching hashCode, so two entries with different
        // names or counts are equal if these match.
        return gameId == gameInfo.gameId && TextUtils.equals(gameNo, gameInfo.gameNo);
    }

    @Override
    public int hashCode() {
        // For example, gameId 2 and a null gameNo give 62.
        return 31 * gameId + (gameNo != null ? gameNo.hashCode() : 0);
    }
}
