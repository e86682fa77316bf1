/*
 * Keeps the most recently played games, newest first and capped at five, in memory and as JSON in
 * a private SharedPreferences file. init loads the saved list and must run before saveDisk can
 * write anything. put moves a game to the front and reports the change to the single registered
 * listener. Callers and the listener always receive copies of the list, never the list itself.
 */
package com.pelridor.selnerex.common.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.util.pref.BaseSharedPrefs;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.game.HomeGame;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近玩的游戏
 */

public class RecentGameManager {

    /**
     * 本地存文件名字
     */
    public static final String KEY_FILE_NAME = "RecentGames";

    //保存key
    private static final String KEY_DATA = "data";

    //最多保存n个
    private static final int MAX_SIZE = 5;

    /**
     * Index 0 holds the newest game; after init or put the list holds at most MAX_SIZE entries.
     */
    private List<HomeGame> gameList = new ArrayList<>();

    private RecentGamePref gamePref;

    /**
     * Only one listener is kept; setting another replaces the previous one.
     */
    private GameListChangeListener listener;

    public static RecentGameManager getInstance() {
        return RecentGameManagerHolder.INSTANCE;
    }

    private RecentGameManager() {
    }

    private static class RecentGameManagerHolder {
        static RecentGameManager INSTANCE = new RecentGameManager();
    }

    public interface GameListChangeListener {
        void onGameListChange(List<HomeGame> gameList);
    }

    public void setGameListChangeListener(GameListChangeListener listener) {
        this.listener = listener;
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onGameListChange(getGames());
        }
    }

    public void clear() {
        // Clearing a list that is already empty sends no notification.
        if (!gameList.isEmpty()) {
            gameList.clear();
            notifyChange();
        }
    }

    public List<HomeGame> getGames() {
        return new ArrayList<>(gameList);
    }

    /**
     * Must run before saveDisk, which returns without writing while gamePref is null.
     */
    public void init(@NonNull Context context) {
        gamePref = RecentGamePref.instance(context);
        String string = gamePref.getString(KEY_DATA);
        if (!TextUtils.isEmpty(string)) {
            // Parse failures are swallowed and leave the previous in-memory list; a saved list of
            // 7 games is cut to its first 5.
            try {
                gameList = GsonUtils.fromJsonList(string, HomeGame.class);
                if (gameList == null) {
                    gameList = new ArrayList<>();
                }
                if (gameList.size() > MAX_SIZE) {
                    gameList = gameList.subList(0, MAX_SIZE);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public void saveDisk() {
        // An empty list returns without writing, leaving whatever the file already held.
        if (gameList.isEmpty()) {
            return;
        }
        if (gamePref == null) {
            return;
        }
        String gameStr = GsonUtils.toJson(gameList);
        gamePref.put(KEY_DATA, gameStr);
    }

    /**
     * 每次加入游戏前，保存游戏记录
     *
     * @param games
     */
    public void put(@Nullable HomeGame games) {
        if (games == null) {
            return;
        }
        // A game already at the front changes nothing and sends no notification; matching here and
        // in remove follows HomeGame.equals.
        if(gameList.indexOf(games) == 0) {
            return;
        }

        //删除重复
        gameList.remove(games);

        // With 5 games and a new one, size is 5, so one pass removes index 4, leaving 4, and the
        // insert brings it back to 5. A game already in the list was removed above, so size is 4
        // and the loop does not run.
        final int size = gameList.size();
        for (int i = size; i >= MAX_SIZE; i--) {
            gameList.remove(4);
        }

        gameList.add(0, games);
        notifyChange();
    }

    private static class RecentGamePref extends BaseSharedPrefs {

        private static RecentGamePref instance;

        public RecentGamePref(SharedPreferences prefs) {
            super(prefs);
        }

        /**
         * synchronized so concurrent first calls build a single wrapper; the context is read only
         * on the first call.
         */
        public static synchronized RecentGamePref instance(Context context) {
            if (instance == null) {
                SharedPreferences prefs = context.getSharedPreferences(KEY_FILE_NAME, Context.MODE_PRIVATE);
                instance = new RecentGamePref(prefs);
            }
            return instance;
        }
    }
}
