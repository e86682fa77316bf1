/*
 * Game data from HomeGame plus a toast row: a user (uid, nick), a game status, text in two
 * languages and a colour that starts as white. Parcel writing is inherited, so only the HomeGame
 * fields go into a Parcel. equals uses getClass, so a GameToastBean never equals a plain HomeGame
 * with the same id.
 */
package com.pelridor.xchat_core.game;

import androidx.annotation.NonNull;

public class GameToastBean extends HomeGame{
    private long uid;
    private String nick;

    private int gameStatus;
    private String toast;
    private String toastAr;
    //默认的颜色为白色
    private String toastColor = "#FFFFFF";
    /**
     * What the user asked for from the toast row, as GameStatusBean.action: 1 watch, 2 join. Set
     * locally, never parsed.
     */
    private transient int action;

    public GameToastBean() {
        super();
    }

    /**
     * Leaves toastColor at its white default.
     */
    public GameToastBean(String toast) {
        super();
        this.toast = toast;
    }

    /**
     * Passing a null colour replaces the white default with null.
     */
    public GameToastBean(String toast, String toastColor) {
        super();
        this.toast = toast;
        this.toastColor = toastColor;
    }
    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public String getNick() {
        return nick;
    }

    public String getToast() {
        return toast;
    }

    public String getToastAr() {
        return toastAr;
    }

    public String getToastColor() {
        return toastColor;
    }

    public long getUid() {
        return uid;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setToastAr(String toastAr) {
        this.toastAr = toastAr;
    }

    public void setToastColor(String toastColor) {
        this.toastColor = toastColor;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        return "GameToastBean{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", gameStatus=" + gameStatus +
                ", toast=" + toast +
                ", toastAr=" + toastAr +
                ", toastColor=" + toastColor +
                ", super=" + super.toString() +
                '}';
    }
}
