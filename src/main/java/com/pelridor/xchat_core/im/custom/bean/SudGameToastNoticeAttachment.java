/*
 * Carries a game toast notice. On top of the sender data handled by BaseMedalDtoAttachment, it
 * holds one GameToastBean whose fields are flattened into the top level of the payload. packData
 * adds the toast keys after the superclass keys. parseData lets the superclass read first and then
 * builds a fresh bean from the same keys. The three status checks compare the bean's game status
 * with GameStatusBean constants and return false while no bean is set.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.game.GameStatusBean;
import com.pelridor.xchat_core.game.GameToastBean;

/**
 * 游戏 toast (with the sender's avatar, levels and medals of BaseMedalDtoAttachment)
 */
public class SudGameToastNoticeAttachment extends BaseMedalDtoAttachment {

    private GameToastBean gameToast;

    /**
     * Leaves first and second to whatever the superclass's no-argument constructor sets; the other
     * constructor passes them on.
     */
    public SudGameToastNoticeAttachment() {
    }

    public SudGameToastNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public GameToastBean getGameToast() {
        return gameToast;
    }

    /** The game of the toast was opened (players may join), by GameStatusBean's status values. */
    public boolean isOpenStatus() {
        return gameToast != null && gameToast.getGameStatus() == GameStatusBean.GAME_STATUS_OPEN;
    }

    /**
     * True when the game status equals GameStatusBean.GAME_STATUS_START; false if no toast is
     * held.
     */
    public boolean isStartStatus() {
        return gameToast != null && gameToast.getGameStatus() == GameStatusBean.GAME_STATUS_START;
    }

    /** The game was closed. */
    public boolean isEndStatus() {
        return gameToast != null && gameToast.getGameStatus() == GameStatusBean.GAME_STATUS_CLOSE;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        // With no toast, only the superclass keys are sent. Parsing that payload later yields a
        // bean of zeros and nulls rather than a null toast.
        if (gameToast == null) {
            return jsonObject;
        }
        // The toast fields go into the same top-level object as the superclass keys rather than
        // under a nested key, and parseData reads them back from that level.
        jsonObject.put("gameId", gameToast.getGameId());
        jsonObject.put("gameNo", gameToast.getGameNo());
        jsonObject.put("icon", gameToast.getIcon());
        jsonObject.put("uid", gameToast.getUid());
        jsonObject.put("nick", gameToast.getNick());
        jsonObject.put("gameName", gameToast.getGameName());
        jsonObject.put("gameNameAr", gameToast.getGameNameAr());
        jsonObject.put("gameStatus", gameToast.getGameStatus());
        jsonObject.put("toast", gameToast.getToast());
        jsonObject.put("toastAr", gameToast.getToastAr());
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // A new bean replaces any earlier toast on every parse, so values set through setGameToast
        // are not merged with the payload.
        gameToast = new GameToastBean();
        // Each key is read in its own try block, so a value of the wrong type loses only that one
        // field and the rest still parse. A missing key gives 0 for numbers and null for strings.
        try {
            gameToast.setGameId(
                    data.containsKey(
                            "gameId") ? data.getIntValue(
                            "gameId") : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameToast.setGameNo(
                    data.containsKey("gameNo") ? data.getString(
                            "gameNo") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameToast.setIcon(data.containsKey("icon") ? data.getString("icon") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getLongValue yields 0 for a present but null value, which matches the missing-key
            // default.
            gameToast.setUid(data.containsKey("uid") ? data.getLongValue("uid") : 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameToast.setNick(data.containsKey("nick") ? data.getString("nick") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameToast.setGameName(data.containsKey("gameName") ? data.getString("gameName") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            gameToast.setGameNameAr(data.containsKey("gameNameAr") ? data.getString("gameNameAr") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing gameStatus sets 0, and 0 is what all three status checks then compare with
            // the GameStatusBean constants.
            gameToast.setGameStatus(data.containsKey("gameStatus") ? data.getInteger(
                    "gameStatus") : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameToast.setToast(data.containsKey("toast") ? data.getString("toast") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameToast.setToastAr(data.containsKey("toastAr") ? data.getString("toastAr") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGameToast(GameToastBean gameToast) {
        this.gameToast = gameToast;
    }

    @NonNull
    @Override
    public String toString() {
        // Reports only first and second, not the toast contents.
        return "RoomGameNoticeAttachment{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
