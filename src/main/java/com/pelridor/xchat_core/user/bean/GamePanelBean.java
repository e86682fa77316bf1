/*
 * Describes a panel of games: an int gameType and a list of GamesDTO entries, each holding one
 * game's ids, names, urls and display settings. Both classes implement Serializable, so Java
 * serialization can carry a panel together with its entries, and both implement IItemData from the
 * adapter package. GamesDTO also converts to and from HomeGame. toHomeGame builds a new HomeGame
 * from nine of its fields, and toGameDTO overwrites those same nine fields in place from a
 * HomeGame, leaving the others untouched.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.game.HomeGame;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;
import java.util.List;

public class GamePanelBean implements Serializable, IItemData {

    /**
     * This panel-level gameType is a separate field from each GamesDTO's own gameType, and neither
     * is set from the other.
     */
    private int gameType;
    private List<GamesDTO> games;

    public int getGameType() {
        return gameType;
    }

    public List<GamesDTO> getGames() {
        return games;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setGames(List<GamesDTO> games) {
        this.games = games;
    }

    public static class GamesDTO implements Serializable, IItemData {

        /**
         * Possible gameFrom values. They are Strings, so checks must use equals rather than ==.
         * The declared order does not follow their values: "2" is declared last.
         */
        public static final String GAME_FROM_SUD = "1";
        public static final String GAME_FROM_SELF_H5 = "0";
        public static final String GAME_FROM_THIRD_H5 = "3";
        public static final String GAME_FROM_RY_H5 = "4";
        public static final String GAME_FROM_SELF_H5_BY_FULL_SCREEN = "2";

        private int id;
        private String gameNo;
        private String icon;
        private String gameName;
        private String gameNameAr;
        private String url;
        /**
         * viewType, gameStatus, sort, channelSelect, the four loading and progress urls, localIcon
         * and sudGameId take no part in the HomeGame conversion. A GamesDTO updated from a
         * HomeGame therefore keeps its earlier values for them, and a new object keeps the
         * defaults of 0 or null.
         */
        private int viewType;
        private int gameStatus;
        private int sort;
        private int channelSelect;
        private String loadingUrl;//加载中Url
        private String loadingBgUrl;//背景Url
        private String progressFgUrl;
        private String progressBgUrl;

        private int gameType;
        private int localIcon;
        private long sudGameId;
        //游戏来源，取值见 GAME_FROM_* 常量
        private String gameFrom;
        //游戏人数
        private String playerNum;


        public int getChannelSelect() {
            return channelSelect;
        }

        public String getGameFrom() {
            return gameFrom;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameNameAr() {
            return gameNameAr;
        }

        public String getGameNo() {
            return gameNo;
        }

        public int getGameStatus() {
            return gameStatus;
        }

        public int getGameType() {
            return gameType;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getLoadingBgUrl() {
            return loadingBgUrl;
        }

        public String getLoadingUrl() {
            return loadingUrl;
        }

        public int getLocalIcon() {
            return localIcon;
        }

        public String getPlayerNum() {
            return playerNum;
        }

        public String getProgressBgUrl() {
            return progressBgUrl;
        }

        public String getProgressFgUrl() {
            return progressFgUrl;
        }

        public int getSort() {
            return sort;
        }

        public long getSudGameId() {
            return sudGameId;
        }

        public String getUrl() {
            return url;
        }

        public int getViewType() {
            return viewType;
        }

        public void setChannelSelect(int channelSelect) {
            this.channelSelect = channelSelect;
        }

        public void setGameFrom(String gameFrom) {
            this.gameFrom = gameFrom;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGameNameAr(String gameNameAr) {
            this.gameNameAr = gameNameAr;
        }

        public void setGameNo(String gameNo) {
            this.gameNo = gameNo;
        }

        public void setGameStatus(int gameStatus) {
            this.gameStatus = gameStatus;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoadingBgUrl(String loadingBgUrl) {
            this.loadingBgUrl = loadingBgUrl;
        }

        public void setLoadingUrl(String loadingUrl) {
            this.loadingUrl = loadingUrl;
        }

        public void setLocalIcon(int localIcon) {
            this.localIcon = localIcon;
        }

        public void setPlayerNum(String playerNum) {
            this.playerNum = playerNum;
        }

        public void setProgressBgUrl(String progressBgUrl) {
            this.progressBgUrl = progressBgUrl;
        }

        public void setProgressFgUrl(String progressFgUrl) {
            this.progressFgUrl = progressFgUrl;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSudGameId(long sudGameId) {
            this.sudGameId = sudGameId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Copies fields from gameDto into this same object and returns this, so the call can be
         * chained; a null gameDto leaves everything as it was. getGameId maps onto id and
         * getGamePlayerType onto gameType. For playerNum, an incoming "0" keeps the current value,
         * so "4" stays "4". An incoming null is not "0", so it replaces the current value with
         * null.
         */
        public GamesDTO toGameDTO(HomeGame gameDto) {

            if (gameDto == null) {
                return this;
            }

            id = gameDto.getGameId();
            gameNo = gameDto.getGameNo();
            icon = gameDto.getIcon();
            gameName = gameDto.getGameName();
            gameNameAr = gameDto.getGameNameAr();
            url = gameDto.getUrl();
            gameType = gameDto.getGamePlayerType();
            gameFrom = gameDto.getGameFrom();
            //人数为"0"时保留原有值
            if (!"0".equals(gameDto.getPlayerNum()))
                playerNum = gameDto.getPlayerNum();


            return this;
        }

        /**
         * Instance form of the static toHomeGame below; it never returns null because it passes
         * this.
         */
        public HomeGame toHomeGame() {

            return toHomeGame(this);
        }

        @NonNull
        @Override
        public String toString() {
            return "GamesDTO{" +
                    "id=" + id +
                    ", gameNo='" + gameNo + '\'' +
                    ", icon='" + icon + '\'' +
                    ", gameName='" + gameName + '\'' +
                    ", gameNameAr='" + gameNameAr + '\'' +
                    ", url='" + url + '\'' +
                    ", viewType=" + viewType +
                    ", gameStatus=" + gameStatus +
                    ", sort=" + sort +
                    ", channelSelect=" + channelSelect +
                    ", loadingUrl='" + loadingUrl + '\'' +
                    ", loadingBgUrl='" + loadingBgUrl + '\'' +
                    ", progressFgUrl='" + progressFgUrl + '\'' +
                    ", progressBgUrl='" + progressBgUrl + '\'' +
                    ", gameType=" + gameType +
                    ", localIcon=" + localIcon +
                    ", sudGameId=" + sudGameId +
                    ", gameFrom=" + gameFrom +
                    ", playerNum=" + playerNum +
                    '}';
        }

        /**
         * Builds a fresh HomeGame from gameDto and returns null for a null argument. The icon url
         * is written twice, as the icon and as the game line picture. playerNum is copied as is,
         * including a "0" that toGameDTO would skip on the way back.
         */
        public static HomeGame toHomeGame(GamePanelBean.GamesDTO gameDto) {

            if (gameDto == null) {
                return null;
            }

            HomeGame game = new HomeGame();
            game.setGameId(gameDto.getId());
            game.setGameNo(gameDto.getGameNo());
            game.setIcon(gameDto.getIcon());
            game.setGameName(gameDto.getGameName());
            game.setGameNameAr(gameDto.getGameNameAr());
            game.setUrl(gameDto.getUrl());
            game.setGamePlayerType(gameDto.getGameType());
            game.setGameFrom(gameDto.getGameFrom());
            game.setPlayerNum(gameDto.getPlayerNum());
            game.setGameLinePic(gameDto.getIcon());
            return game;
        }
    }


}
