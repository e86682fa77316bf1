/*
 * Carries one game's status for display on top of HomeGame: a user id and nick, a game link, a
 * status code, a toast in two language variants with a text colour, two avatar strings and an
 * action code. The status starts at GAME_STATUS_UNKNOWN (-1), so a bean whose status was never set
 * is told apart from a closed game (0). isCloseStatus, isOpenStatus and isStartStatus each compare
 * against one constant, so all three are false for -1 or for any other value. The action field is
 * transient, so default field serialization leaves it out and it only gets a value through
 * setAction.
 */
package com.pelridor.xchat_core.game;

import androidx.annotation.NonNull;

public class GameStatusBean extends HomeGame {

    /**
     * Starting value of gameStatus; none of the status checks below matches it.
     */
    public static final int GAME_STATUS_UNKNOWN = -1;
    /**
     * 游戏状态;关闭
     */
    public static final int GAME_STATUS_CLOSE = 0;
    /**
     * 游戏状态;非游戏中，且可报名
     */
    public static final int GAME_STATUS_OPEN = 1;
    /**
     * 游戏状态;游戏中
     */
    public static final int GAME_STATUS_START = 2;
    /**
     * 行为
     */
    public static final int ACTION_TO_WATCH = 1;
    /**
     * isActionJoin accepts only this value, so ACTION_TO_WATCH, the unset default 0 and any other
     * number all count as not joining.
     */
    public static final int ACTION_TO_JOIN = 2;

    /**
     * 用户id
     */
    private long uid;
    /**
     * 用户昵称
     */
    private String nick;
    /**
     * 游戏链接
     */
    private String gameUrl;
    /**
     * 游戏状态，0-关闭
     */
    private int gameStatus = GAME_STATUS_UNKNOWN;
    /**
     * 提示语
     */
    private String toast;
    /**
     * 阿拉伯语提示语
     */
    private String toastAr;
    /**
     * 提示语文字颜色
     */
    private String toastColor = "#FFFFFF";
    /**
     * 头像1
     */
    private String avatar1;
    /**
     * 头像2
     */
    private String avatar2;
    /**
     * 动作；1-去观战，2-去报名
     */
    private transient int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getToastAr() {
        return toastAr;
    }

    public void setToastAr(String toastAr) {
        this.toastAr = toastAr;
    }

    public String getToastColor() {
        return toastColor;
    }

    public void setToastColor(String toastColor) {
        this.toastColor = toastColor;
    }

    public String getAvatar1() {
        return avatar1;
    }

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }

    public String getAvatar2() {
        return avatar2;
    }

    public void setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
    }

    @NonNull
    @Override
    public String toString() {
        // gameUrl and action are left out of the text, and the HomeGame part is appended through
        // super.toString().
        return "GameStatusBean{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", gameStatus=" + gameStatus +
                ", toast=" + toast +
                ", toastAr=" + toastAr +
                ", toastColor=" + toastColor +
                ", avatar1=" + avatar1 +
                ", avatar2=" + avatar2 +
                ", super=" + super.toString() +
                "}";
    }

    /**
     * Checks the stored action through the static overload, which callers that hold only a raw
     * action code can also use.
     */
    public boolean isActionJoin() {
        return isActionJoin(action);
    }

    /**
     * Plain equality test; for example 2 gives true, while 1 or 0 gives false.
     */
    public static boolean isActionJoin(int action) {
        return action == ACTION_TO_JOIN;
    }

    /**
     * True only for 0; the unknown starting value -1 gives false here.
     */
    public boolean isCloseStatus() {
        return gameStatus == GAME_STATUS_CLOSE;
    }

    public boolean isOpenStatus() {
        return gameStatus == GAME_STATUS_OPEN;
    }

    public boolean isStartStatus() {
        return gameStatus == GAME_STATUS_START;
    }

    /**
     * Leaves gameStatus at -1, action at 0 and toastColor at "#FFFFFF".
     */
    public GameStatusBean() {

    }

    /**
     * Builds a toast-only bean; gameStatus stays -1, so none of the status checks is true and the
     * colour stays at its white default.
     */
    public GameStatusBean(String toast) {
        this.toast = toast;
    }

    /**
     * Replaces the default colour with the given one as is; there is no format or null check, so
     * null passes straight through.
     */
    public GameStatusBean(String toast, String toastColor) {
        this.toast = toast;
        this.toastColor = toastColor;
    }
}
