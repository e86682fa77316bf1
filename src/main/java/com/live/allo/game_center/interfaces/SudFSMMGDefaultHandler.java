/*
 * Holds static fallbacks; each takes the listener as its first argument and none of them uses it.
 * The two log callbacks write to the debug log under one tag. The two generic state callbacks
 * return false, leaving the answer to SudFSMMGDecorator. Every typed state callback answers its
 * handle with success and ignores the model. The typed names follow the onGame<Class> and
 * onPlayer<Class> forms the decorator looks up, and the onPlayer ones also take the player's
 * userId. Nothing is stored, so calls may come in any order.
 */
package com.live.allo.game_center.interfaces;

import android.app.Activity;

import com.live.allo.game_center.state.SudMGPMGState;
import com.live.allo.game_center.utils.ISudFSMStateHandleUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import tech.sud.mgp.core.ISudFSMStateHandle;

/**
 * The default answers to a game's states: each state is acknowledged as handled, and nothing else
 * changes. getCode does nothing: the listener fetches the code itself.
 */
public final class SudFSMMGDefaultHandler {

    /**
     * Shared by both log methods, so game log lines and loading lines appear under one tag.
     */
    private static final String TAG = "SudFSMMGDefaultHandler";

    /**
     * Private because the class has only static members and is never instantiated.
     */
    private SudFSMMGDefaultHandler() {
    }

    public static void getCode(SudFSMMGListener listener, Activity activity, String userId, String appId,
                               GameResultListener result) {
    }

    /**
     * Writes the game's log text as received, without parsing it.
     */
    public static void onGameLog(SudFSMMGListener listener, String str) {
        LogUtil.d(TAG, str);
    }

    /**
     * For example, stage 2, retCode 0 and progress 50 log "loading: stage 2, code 0, 50%".
     */
    public static void onGameLoadingProgress(SudFSMMGListener listener, int stage, int retCode, int progress) {
        LogUtil.d(TAG, "loading: stage " + stage + ", code " + retCode + ", " + progress + "%");
    }

    /** Not answered here, so the decorator gives the game the plain success answer. */
    public static boolean onGameStateChange(SudFSMMGListener listener, ISudFSMStateHandle handle, String state, String dataJson) {
        return false;
    }

    /**
     * Like the game form, false lets the decorator answer success; the decorator's cache updates
     * for this state have already run by then.
     */
    public static boolean onPlayerStateChange(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                                              String state, String dataJson) {
        return false;
    }

    /**
     * Only the handle is answered; no APPCommonSelfReady state is sent back through
     * SudFSTAPPDecorator from here.
     */
    public static void onGameMGCommonSelfClickReadyBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickReadyBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Same as the ready click: success, with no ready state sent back and the model unread.
     */
    public static void onGameMGCommonSelfClickCancelReadyBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickCancelReadyBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The userId is received but not used; the decorator keeps no ready flags in its cache.
     */
    public static void onPlayerMGCommonPlayerReady(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonPlayerReady model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * SudFSMMGDecorator has already added or removed this player in its cache before this answer,
     * so nothing is left to record here.
     */
    public static void onPlayerMGCommonPlayerIn(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonPlayerIn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Online changes are not kept in the decorator's cache, so only the answer results.
     */
    public static void onPlayerMGCommonPlayerOnline(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonPlayerOnline model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The cache records no seat change; only player-in states update playerInMap.
     */
    public static void onPlayerMGCommonPlayerChangeSeat(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonPlayerChangeSeat model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Answered with success for the given userId; nothing in the cache reflects this state.
     */
    public static void onPlayerMGCommonSelfDieStatus(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonSelfDieStatus model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The prepare-finish notice is acknowledged without any reply state being sent to the game.
     */
    public static void onGameMGBaseballPrepareFinish(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballPrepareFinish model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Acknowledged the same way as the other prepare-finish notice, with the model unread.
     */
    public static void onGameMGCustomRocketPrepareFinish(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketPrepareFinish model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * No APPCommonOpenBgMusic state is sent back, so the app only acknowledges the game's report.
     */
    public static void onGameMGCommonGameBgMusicState(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameBgMusicState model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * No APPCommonOpenSound state is sent back in reply.
     */
    public static void onGameMGCommonGameSoundState(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameSoundState model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The game's microphone report is answered with success; the model's contents are not checked.
     */
    public static void onGameMGCommonSelfMicrophone(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfMicrophone model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The headphone report is answered with success; the model's contents are not checked.
     */
    public static void onGameMGCommonSelfHeadphone(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfHeadphone model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The game's response to an app state is acknowledged, whatever result it carries.
     */
    public static void onGameMGCommonAPPCommonSelfXResp(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonAPPCommonSelfXResp model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * No APPCommonSelfPlaying state is sent back, so the acknowledgement is the only reply.
     */
    public static void onGameMGCommonSelfClickStartBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickStartBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Success is returned without any order being created or checked on the app side here.
     */
    public static void onGameMGCommonGameCreateOrder(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameCreateOrder model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The score in the model is not read or stored; only the handle is answered.
     */
    public static void onGameMGCommonGameSetScore(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameSetScore model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Answers success; nothing read from the model is returned to the game here.
     */
    public static void onGameMGCommonGameGetScore(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameGetScore model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * No APPCommonGameAddAIPlayers state is sent back, so no AI players are added from here.
     */
    public static void onGameMGCommonGameAddAIPlayers(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameAddAIPlayers model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The settlement data is not read or kept; the handle is answered with success.
     */
    public static void onGameMGCommonGameSettle(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameSettle model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Acknowledged alone; no APPCommonSelfIn or APPCommonSelfReady state is sent to rejoin.
     */
    public static void onGameMGCommonSelfClickGameSettleAgainBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickGameSettleAgainBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Acknowledged alone; the game view is not closed from here.
     */
    public static void onGameMGCommonSelfClickGameSettleCloseBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickGameSettleCloseBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The purchase request is answered with success without any other step being taken.
     */
    public static void onGameMGCustomRocketBuyComponent(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketBuyComponent model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The list request is acknowledged; no list is sent back in reply.
     */
    public static void onGameMGCustomRocketComponentList(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketComponentList model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The replace request is acknowledged; no other step is taken here.
     */
    public static void onGameMGCustomRocketReplaceComponent(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketReplaceComponent model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The create request is acknowledged; no other step is taken here.
     */
    public static void onGameMGCustomRocketCreateModel(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketCreateModel model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Success is answered without the model being checked.
     */
    public static void onGameMGCustomRocketVerifySign(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketVerifySign model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The upload request is acknowledged; no other step is taken here.
     */
    public static void onGameMGCustomRocketUploadModelIcon(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketUploadModelIcon model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The list request is acknowledged; no list is sent back in reply.
     */
    public static void onGameMGCustomRocketModelList(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketModelList model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The user record request gets a plain success answer, with no records sent back.
     */
    public static void onGameMGCustomRocketUserRecordList(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketUserRecordList model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The room record request gets a plain success answer, with no records sent back.
     */
    public static void onGameMGCustomRocketRoomRecordList(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketRoomRecordList model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The model is ignored, so nothing in it is matched or stored.
     */
    public static void onGameMGCommonKeyWordToHit(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonKeyWordToHit model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The message is not shown or stored; only the handle is answered.
     */
    public static void onGameMGCommonPublicMessage(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonPublicMessage model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The action is acknowledged only.
     */
    public static void onGameMGCommonGameDiscoAction(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameDiscoAction model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The end of the action is acknowledged; nothing started by the previous callback needs
     * undoing here.
     */
    public static void onGameMGCommonGameDiscoActionEnd(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameDiscoActionEnd model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The role is not stored; the decorator's cache tracks only in and playing states.
     */
    public static void onGameMGCommonPlayerRoleId(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonPlayerRoleId model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Answers success; no sharing step is taken here.
     */
    public static void onGameMGCommonSelfClickShareBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickShareBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The sound list is not kept, so later sound requests receive nothing from it.
     */
    public static void onGameMGCommonGameSoundList(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameSoundList model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Success is answered without any sound being played by the app.
     */
    public static void onGameMGCommonGameSound(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameSound model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The model is not read; only the handle is answered.
     */
    public static void onGameMGCommonGameASR(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameASR model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The game's network report gets a success answer with no retry or reconnect step.
     */
    public static void onGameMGCommonGameNetworkState(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameNetworkState model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The game's overall state is acknowledged but not recorded anywhere.
     */
    public static void onGameMGCommonGameState(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonGameState model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * No APPCommonSelfIn state with isIn false is sent back, so the app does not leave the game
     * from here.
     */
    public static void onGameMGCommonSelfClickCancelJoinBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickCancelJoinBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * No APPCommonSelfIn state is sent back, so the acknowledgement alone does not seat the
     * player.
     */
    public static void onGameMGCommonSelfClickJoinBtn(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCommonSelfClickJoinBtn model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * This state is dispatched per player because its method takes a userId, but the userId is
     * ignored here.
     */
    public static void onPlayerMGCommonGameCountdownTime(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonGameCountdownTime model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The player's select status is answered with success without being stored.
     */
    public static void onPlayerMGCommonSelfSelectStatus(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonSelfSelectStatus model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The score is neither summed nor kept for the given userId.
     */
    public static void onPlayerMGDGScore(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGDGScore model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Acknowledged for the given userId, with no state kept.
     */
    public static void onPlayerMGDGPainting(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGDGPainting model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The turn status is answered with success and not recorded.
     */
    public static void onPlayerMGCommonSelfTurnStatus(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonSelfTurnStatus model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Acknowledged for the given userId, with no state kept.
     */
    public static void onPlayerMGDGSelecting(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGDGSelecting model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The total score is neither read nor kept.
     */
    public static void onPlayerMGDGTotalscore(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGDGTotalscore model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * SudFSMMGDecorator has already put this model into its playing map before this answer, so the
     * cache is current without any step here.
     */
    public static void onPlayerMGCommonPlayerPlaying(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonPlayerPlaying model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The observer status is not kept, so it has no effect on the cache's in or playing maps.
     */
    public static void onPlayerMGCommonSelfObStatus(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonSelfObStatus model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Acknowledged for the given userId; the wrong answer is not stored.
     */
    public static void onPlayerMGDGErroranswer(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGDGErroranswer model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The captain flag is not stored; only the handle is answered.
     */
    public static void onPlayerMGCommonPlayerCaptain(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonPlayerCaptain model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The click is acknowledged; no action is taken for the clicked user.
     */
    public static void onPlayerMGCommonSelfClickGamePlayerIcon(SudFSMMGListener listener, ISudFSMStateHandle handle, String userId,
                          SudMGPMGState.MGCommonSelfClickGamePlayerIcon model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The ranking data is not read; success is answered.
     */
    public static void onGameMGBaseballRanking(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballRanking model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The hide request is acknowledged; the app's views stay as they are.
     */
    public static void onGameMGBaseballHideGameScene(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballHideGameScene model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The show request is acknowledged; the app's views stay as they are.
     */
    public static void onGameMGBaseballShowGameScene(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballShowGameScene model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The click rectangle in the model is ignored, so no touch area changes.
     */
    public static void onGameMGBaseballSetClickRect(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballSetClickRect model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The player's ranking is acknowledged and not kept.
     */
    public static void onGameMGBaseballMyRanking(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballMyRanking model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * Answers success; the text settings in the model are not applied.
     */
    public static void onGameMGBaseballTextConfig(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballTextConfig model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The range info is acknowledged and discarded.
     */
    public static void onGameMGBaseballRangeInfo(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGBaseballRangeInfo model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The show request is acknowledged; the app's views stay as they are.
     */
    public static void onGameMGCustomRocketShowGameScene(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketShowGameScene model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The hide request is acknowledged; the app's views stay as they are.
     */
    public static void onGameMGCustomRocketHideGameScene(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketHideGameScene model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The user info request gets success with no user data sent back.
     */
    public static void onGameMGCustomRocketUserInfo(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketUserInfo model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The config request gets success with no config sent back.
     */
    public static void onGameMGCustomRocketConfig(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketConfig model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The click rectangle in the model is ignored, so no touch area changes.
     */
    public static void onGameMGCustomRocketSetClickRect(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketSetClickRect model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The price request is acknowledged without any price being returned.
     */
    public static void onGameMGCustomRocketDynamicFirePrice(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketDynamicFirePrice model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The click is acknowledged; nothing else follows from here.
     */
    public static void onGameMGCustomRocketFlyClick(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketFlyClick model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The end notice is acknowledged; nothing else follows from here.
     */
    public static void onGameMGCustomRocketFlyEnd(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketFlyEnd model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The effect start is acknowledged; nothing is tracked.
     */
    public static void onGameMGCustomRocketPlayEffectStart(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketPlayEffectStart model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The effect finish is acknowledged; nothing is tracked.
     */
    public static void onGameMGCustomRocketPlayEffectFinish(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketPlayEffectFinish model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The list request is acknowledged; no records are sent back.
     */
    public static void onGameMGCustomRocketOrderRecordList(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketOrderRecordList model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The locked-component click gets a plain success answer.
     */
    public static void onGameMGCustomRocketClickLockComponent(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketClickLockComponent model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The default model choice is acknowledged but not stored.
     */
    public static void onGameMGCustomRocketSetDefaultModel(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketSetDefaultModel model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    /**
     * The fire request gets a plain success answer; no other step is taken.
     */
    public static void onGameMGCustomRocketFireModel(SudFSMMGListener listener, ISudFSMStateHandle handle,
                          SudMGPMGState.MGCustomRocketFireModel model) {
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }
}
