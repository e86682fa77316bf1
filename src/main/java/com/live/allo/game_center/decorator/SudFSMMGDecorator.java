/*
 * Dispatch runs in two steps. readModel turns a state name into an instance of the matching
 * SudMGPMGState nested class, using a name table built once at class load. call then finds a
 * listener method by exact name and parameter types through reflection. When either step finds
 * nothing, the generic listener method gets the raw JSON, and its boolean result decides whether
 * the decorator answers the handle itself. Player-in and playing states update SudFSMMGCache
 * before any listener check, so the cache follows the game even with no listener set.
 */
package com.live.allo.game_center.decorator;

import com.google.gson.Gson;
import com.live.allo.game_center.interfaces.SudFSMMGListener;
import com.live.allo.game_center.state.SudMGPMGState;
import com.live.allo.game_center.utils.ISudFSMStateHandleUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;

/**
 * Receives what a loaded game tells the app and passes it to the SudFSMMGListener: a state whose
 * name belongs to a SudMGPMGState class is read into that class and goes to the listener's
 * onGame&lt;Class&gt; (game states) or onPlayer&lt;Class&gt; (player states) method; any other state goes to
 * onGameStateChange / onPlayerStateChange, and is answered with success when the listener does not.
 * Player joins and playing flags are also kept in a cache.
 */
public class SudFSMMGDecorator implements ISudFSMMG {

    /**
     * Maps each state name to its model class, filled once in the static block; if two classes
     * give the same name, the one put last replaces the earlier.
     */
    private static final Map<String, Class<?>> MODELS = new HashMap<>();

    static {
        // getDeclaredClasses returns every member class of SudMGPMGState, whatever its access.
        for (Class<?> model : SudMGPMGState.class.getDeclaredClasses()) {
            MODELS.put(SudMGPMGState.stateName(model), model);
        }
    }

    private final Gson gson = new Gson();
    private final SudFSMMGCache sudFSMMGCache = new SudFSMMGCache();
    /**
     * Null until setSudFSMMGListener and again after destroyMG; each callback checks it before
     * use.
     */
    private SudFSMMGListener listener;

    public void setSudFSMMGListener(SudFSMMGListener listener) {
        this.listener = listener;
    }

    public SudFSMMGCache getSudFSMMGCache() {
        return sudFSMMGCache;
    }

    /**
     * How many players are in the game.
     */
    public int getPlayerInNumber() {
        return sudFSMMGCache.getPlayerInNumber();
    }

    /**
     * Stops passing the game's states on and forgets the players.
     */
    public void destroyMG() {
        // After this, typed and generic game states are still answered with success, while log,
        // progress and lifecycle callbacks are dropped.
        listener = null;
        sudFSMMGCache.clear();
    }

    @Override
    public void onGameLog(String dataJson) {
        if (listener != null) listener.onGameLog(dataJson);
    }

    @Override
    public void onGameLoadingProgress(int stage, int retCode, int progress) {
        if (listener != null) listener.onGameLoadingProgress(stage, retCode, progress);
    }

    @Override
    public void onGameStarted() {
        if (listener != null) listener.onGameStarted();
    }

    @Override
    public void onGameDestroyed() {
        if (listener != null) listener.onGameDestroyed();
    }

    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
        if (listener != null) listener.onExpireCode(handle, dataJson);
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
        if (listener != null) listener.onGetGameViewInfo(handle, dataJson);
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
        if (listener != null) listener.onGetGameCfg(handle, dataJson);
    }

    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
        // Read once into a local so one listener serves the whole dispatch, even if destroyMG runs
        // meanwhile.
        SudFSMMGListener l = listener;
        if (l == null) {
            ISudFSMStateHandleUtils.handleSuccess(handle);
            return;
        }
        Object model = readModel(state, dataJson);
        // For example, a state mapped to MGCommonSelfClickReadyBtn looks up
        // onGameMGCommonSelfClickReadyBtn(ISudFSMStateHandle, MGCommonSelfClickReadyBtn); if
        // found, that method must answer the handle, because the decorator returns without doing
        // so.
        if (model != null && call(l, "onGame" + model.getClass().getSimpleName(), handle, null, model)) {
            return;
        }
        // A true result means the listener answered the handle; false makes the decorator answer
        // success instead.
        if (!l.onGameStateChange(handle, state, dataJson)) {
            ISudFSMStateHandleUtils.handleSuccess(handle);
        }
    }

    @Override
    public void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson) {
        // Parsed before the listener check so the cache updates below run even with no listener.
        Object model = readModel(state, dataJson);
        if (model instanceof SudMGPMGState.MGCommonPlayerIn) {
            sudFSMMGCache.onPlayerIn(userId, (SudMGPMGState.MGCommonPlayerIn) model);
        } else if (model instanceof SudMGPMGState.MGCommonPlayerPlaying) {
            // Stored even if the user is not in playerInMap; it is removed only when a player-in
            // state with isIn false arrives.
            sudFSMMGCache.getPlayerPlayingMap().put(userId, (SudMGPMGState.MGCommonPlayerPlaying) model);
        }
        SudFSMMGListener l = listener;
        if (l == null) {
            ISudFSMStateHandleUtils.handleSuccess(handle);
            return;
        }
        if (model != null && call(l, "onPlayer" + model.getClass().getSimpleName(), handle, userId, model)) {
            return;
        }
        if (!l.onPlayerStateChange(handle, userId, state, dataJson)) {
            ISudFSMStateHandleUtils.handleSuccess(handle);
        }
    }

    /**
     * Returns null for a null or unknown state name, or when parsing or construction throws, which
     * sends the state down the generic path.
     */
    private Object readModel(String state, String dataJson) {
        Class<?> type = state == null ? null : MODELS.get(state);
        if (type == null) return null;
        try {
            Object model = dataJson == null || dataJson.isEmpty() ? null : gson.fromJson(dataJson, type);
            // Gson yields null for the text "null", so such a payload also gets a fresh default
            // instance, the same as an empty or null payload.
            return model != null ? model : type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls the listener's method of that name for the model; false when it has none.
     */
    private static boolean call(SudFSMMGListener l, String name, ISudFSMStateHandle handle, String userId, Object model) {
        try {
            if (userId == null) {
                // getMethod matches exact parameter types, so a listener method declared with a
                // supertype of the model class is not found and false is returned.
                Method m = SudFSMMGListener.class.getMethod(name, ISudFSMStateHandle.class, model.getClass());
                m.invoke(l, handle, model);
            } else {
                Method m = SudFSMMGListener.class.getMethod(name, ISudFSMStateHandle.class, String.class, model.getClass());
                m.invoke(l, handle, userId, model);
            }
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside the listener method arrives as InvocationTargetException;
            // its cause is rethrown, wrapped, with the method name as the message.
            throw new IllegalStateException(name, e.getCause());
        }
    }

    /**
     * The players of the loaded game: who is in, at which seat, and who is playing.
     */
    public static class SudFSMMGCache {
        /**
         * Linked maps keep players in first-join order; a repeated join replaces the stored model
         * but keeps its place.
         */
        private final Map<String, SudMGPMGState.MGCommonPlayerIn> playerInMap = new LinkedHashMap<>();
        private final Map<String, SudMGPMGState.MGCommonPlayerPlaying> playerPlayingMap = new LinkedHashMap<>();

        void onPlayerIn(String userId, SudMGPMGState.MGCommonPlayerIn playerIn) {
            if (playerIn.isIn) {
                playerInMap.put(userId, playerIn);
            } else {
                // A leave drops the player from both maps, so playing flags never outlive
                // membership on a leave.
                playerInMap.remove(userId);
                playerPlayingMap.remove(userId);
            }
        }

        public int getPlayerInNumber() {
            return playerInMap.size();
        }

        public Map<String, SudMGPMGState.MGCommonPlayerPlaying> getPlayerPlayingMap() {
            // Returns the live map, so changes by a caller alter the cache itself.
            return playerPlayingMap;
        }

        void clear() {
            playerInMap.clear();
            playerPlayingMap.clear();
        }
    }
}
