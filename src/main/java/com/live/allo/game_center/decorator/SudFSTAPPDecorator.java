/*
 * Each notify method fills a fresh SudMGPAPPState object and hands it to notifyState, which names
 * the state from the object's class and sends it as JSON. The remaining methods pass straight
 * through to the ISudFSTAPP set by setISudFSTAPP. The instance is held until destroyMG, after
 * which every call is skipped until a new one is set.
 */
package com.live.allo.game_center.decorator;

import com.dalvenix.core.util.JsonParserUtil;
import com.live.allo.game_center.state.SudMGPAPPState;

import java.util.List;

import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerNotifyStateChange;

/**
 * The app's side of a loaded game: its lifecycle and the app states sent to it. Calls made while
 * no game is loaded do nothing.
 */
public class SudFSTAPPDecorator {

    /**
     * Null before setISudFSTAPP and after destroyMG; every method checks it first.
     */
    private ISudFSTAPP iSudFSTAPP;

    public void setISudFSTAPP(ISudFSTAPP iSudFSTAPP) {
        this.iSudFSTAPP = iSudFSTAPP;
    }

    public void updateCode(String code, ISudListenerNotifyStateChange listener) {
        if (iSudFSTAPP != null) iSudFSTAPP.updateCode(code, listener);
    }

    public void notifyAPPCommonSelfIn(boolean isIn, int seatIndex, boolean isSeatRandom, int teamId) {
        SudMGPAPPState.APPCommonSelfIn state = new SudMGPAPPState.APPCommonSelfIn();
        state.isIn = isIn;
        state.seatIndex = seatIndex;
        state.isSeatRandom = isSeatRandom;
        state.teamId = teamId;
        notifyState(state);
    }

    public void notifyAPPCommonSelfReady(boolean isReady) {
        SudMGPAPPState.APPCommonSelfReady state = new SudMGPAPPState.APPCommonSelfReady();
        state.isReady = isReady;
        notifyState(state);
    }

    public void notifyAPPCommonSelfPlaying(boolean isPlaying, String reportGameInfoExtras, String reportGameInfoKey) {
        SudMGPAPPState.APPCommonSelfPlaying state = new SudMGPAPPState.APPCommonSelfPlaying();
        state.isPlaying = isPlaying;
        state.reportGameInfoExtras = reportGameInfoExtras;
        state.reportGameInfoKey = reportGameInfoKey;
        notifyState(state);
    }

    public void notifyAPPCommonSelfEnd() {
        notifyState(new SudMGPAPPState.APPCommonSelfEnd());
    }

    public void notifyAPPCommonOpenSound(boolean isOpen) {
        SudMGPAPPState.APPCommonOpenSound state = new SudMGPAPPState.APPCommonOpenSound();
        state.isOpen = isOpen;
        notifyState(state);
    }

    public void notifyAPPCommonOpenBgMusic(boolean isOpen) {
        SudMGPAPPState.APPCommonOpenBgMusic state = new SudMGPAPPState.APPCommonOpenBgMusic();
        state.isOpen = isOpen;
        notifyState(state);
    }

    /**
     * isReady is an int here, unlike the boolean in notifyAPPCommonSelfReady, and aiPlayers is
     * stored as given.
     */
    public void notifyAPPCommonGameAddAIPlayers(List<SudMGPAPPState.AIPlayers> aiPlayers, int isReady) {
        SudMGPAPPState.APPCommonGameAddAIPlayers state = new SudMGPAPPState.APPCommonGameAddAIPlayers();
        state.aiPlayers = aiPlayers;
        state.isReady = isReady;
        notifyState(state);
    }

    /**
     * The state object is built even when no game is loaded; it is dropped here.
     */
    private void notifyState(Object state) {
        if (iSudFSTAPP == null) return;
        // The state name comes from the object's class, so each state class gives exactly one
        // name; no result listener is passed.
        iSudFSTAPP.notifyStateChange(SudMGPAPPState.stateName(state.getClass()), JsonParserUtil.toJson(state), null);
    }

    public void playMG() {
        if (iSudFSTAPP != null) iSudFSTAPP.playMG();
    }

    public void pauseMG() {
        if (iSudFSTAPP != null) iSudFSTAPP.pauseMG();
    }

    public void stopMG() {
        if (iSudFSTAPP != null) iSudFSTAPP.stopMG();
    }

    /**
     * Ends the game and lets go of it.
     */
    public void destroyMG() {
        // Cleared after destroying so a second destroyMG, and any later call, does nothing.
        if (iSudFSTAPP != null) {
            iSudFSTAPP.destroyMG();
            iSudFSTAPP = null;
        }
    }
}
