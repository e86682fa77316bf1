/*
 * Collects the settings a launched H5 game reads, to be turned into json. The top-level fields are
 * written under their own names, and gameConfig nests the in-game display settings as a
 * sub-object. Callers fill the top level with the setters and change display settings through
 * getGameConfig.
 */
package com.pelridor.xchat_core.game;

import com.google.gson.annotations.SerializedName;

/**
 * H5 游戏(Bs)启动配置，以 json 返回给游戏页面
 */
public class BsGameConfig {

    private String appChannel;
    private long appId;
    private String userId;
    private String code;
    private String roomId;
    private String gameMode;
    private String language;
    private int gsp;
    /**
     * Created eagerly and given no setter. For objects built with the constructor, getGameConfig
     * never returns null, and changes go into this one instance.
     */
    private GameConfig gameConfig = new GameConfig();

    /**
     * 游戏内展示配置
     */
    public static class GameConfig {
        /**
         * Gson writes and reads this field under the key given here. Because the key is fixed,
         * renaming the field alone keeps the json key unchanged.
         */
        @SerializedName("sceneMode")
        private int sceneMode;
        @SerializedName("currencyIcon")
        private String currencyIcon;

        public int getSceneMode() {
            return sceneMode;
        }

        public void setSceneMode(int sceneMode) {
            this.sceneMode = sceneMode;
        }

        public String getCurrencyIcon() {
            return currencyIcon;
        }

        public void setCurrencyIcon(String currencyIcon) {
            this.currencyIcon = currencyIcon;
        }
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getGsp() {
        return gsp;
    }

    public void setGsp(int gsp) {
        this.gsp = gsp;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }
}
