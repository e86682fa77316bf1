/*
 * Supplies the model classes the listener's typed callbacks receive, together with the name
 * mapping that SudMGPAPPState reuses for the app's own states. Almost every model is empty;
 * MGCommonPlayerChangeSeat, MGCommonPlayerIn and MGCommonPlayerPlaying alone have fields, and
 * their seat indexes start at -1.
 */
package com.live.allo.game_center.state;

/**
 * The states a game reports to the app (through ISudFSMMG), one class each, read from the state's JSON
 * data. A state's name is its class name in lower case with underscores between the words (see
 * stateName): MGCommonPlayerIn is "mg_common_player_in". Fields are those the app reads.
 */
public final class SudMGPMGState {

    /**
     * Only a holder for the nested models and stateName; the private constructor keeps it from
     * being created elsewhere.
     */
    private SudMGPMGState() {
    }

    /**
     * The state name of a model class: MGCommonPlayerIn gives "mg_common_player_in".
     */
    public static String stateName(Class<?> model) {
        return model.getSimpleName().replaceFirst("^MG(?=[A-Z])", "MG_").replaceAll("([a-z0-9])([A-Z])", "$1_$2")
                .replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2").toLowerCase(java.util.Locale.US);
    }

    /**
     * Models without fields carry nothing to read; the class still supplies the type and, through
     * stateName, the state name.
     */
    public static class MGBaseballHideGameScene {
    }

    public static class MGBaseballMyRanking {
    }

    public static class MGBaseballPrepareFinish {
    }

    public static class MGBaseballRangeInfo {
    }

    public static class MGBaseballRanking {
    }

    public static class MGBaseballSetClickRect {
    }

    public static class MGBaseballShowGameScene {
    }

    public static class MGBaseballTextConfig {
    }

    /**
     * stateName gives "mg_common_app_common_self_x_resp": the third pass splits APP from Common
     * and X from Resp.
     */
    public static class MGCommonAPPCommonSelfXResp {
    }

    public static class MGCommonGameASR {
    }

    public static class MGCommonGameAddAIPlayers {
    }

    public static class MGCommonGameBgMusicState {
    }

    public static class MGCommonGameCountdownTime {
    }

    public static class MGCommonGameCreateOrder {
    }

    public static class MGCommonGameDiscoAction {
    }

    public static class MGCommonGameDiscoActionEnd {
    }

    public static class MGCommonGameGetScore {
    }

    public static class MGCommonGameNetworkState {
    }

    public static class MGCommonGameSetScore {
    }

    public static class MGCommonGameSettle {
    }

    public static class MGCommonGameSound {
    }

    public static class MGCommonGameSoundList {
    }

    public static class MGCommonGameSoundState {
    }

    public static class MGCommonGameState {
    }

    public static class MGCommonKeyWordToHit {
    }

    public static class MGCommonPlayerCaptain {
    }

    public static class MGCommonPlayerChangeSeat {
        /**
         * Starts at -1 rather than the int default 0, so a seat never set differs from seat 0.
         */
        public int preSeatIndex = -1;
        public int currentSeatIndex = -1;
    }

    public static class MGCommonPlayerIn {
        public boolean isIn;
        /**
         * Same -1 start as the change-seat indexes.
         */
        public int seatIndex = -1;
    }

    public static class MGCommonPlayerOnline {
    }

    public static class MGCommonPlayerPlaying {
        public boolean isPlaying;
    }

    public static class MGCommonPlayerReady {
    }

    public static class MGCommonPlayerRoleId {
    }

    public static class MGCommonPublicMessage {
    }

    public static class MGCommonSelfClickCancelJoinBtn {
    }

    public static class MGCommonSelfClickCancelReadyBtn {
    }

    public static class MGCommonSelfClickGamePlayerIcon {
    }

    public static class MGCommonSelfClickGameSettleAgainBtn {
    }

    public static class MGCommonSelfClickGameSettleCloseBtn {
    }

    public static class MGCommonSelfClickJoinBtn {
    }

    public static class MGCommonSelfClickReadyBtn {
    }

    public static class MGCommonSelfClickShareBtn {
    }

    public static class MGCommonSelfClickStartBtn {
    }

    public static class MGCommonSelfDieStatus {
    }

    public static class MGCommonSelfHeadphone {
    }

    public static class MGCommonSelfMicrophone {
    }

    public static class MGCommonSelfObStatus {
    }

    public static class MGCommonSelfSelectStatus {
    }

    public static class MGCommonSelfTurnStatus {
    }

    public static class MGCustomRocketBuyComponent {
    }

    public static class MGCustomRocketClickLockComponent {
    }

    public static class MGCustomRocketComponentList {
    }

    public static class MGCustomRocketConfig {
    }

    public static class MGCustomRocketCreateModel {
    }

    public static class MGCustomRocketDynamicFirePrice {
    }

    public static class MGCustomRocketFireModel {
    }

    public static class MGCustomRocketFlyClick {
    }

    public static class MGCustomRocketFlyEnd {
    }

    public static class MGCustomRocketHideGameScene {
    }

    public static class MGCustomRocketModelList {
    }

    public static class MGCustomRocketOrderRecordList {
    }

    public static class MGCustomRocketPlayEffectFinish {
    }

    public static class MGCustomRocketPlayEffectStart {
    }

    public static class MGCustomRocketPrepareFinish {
    }

    public static class MGCustomRocketReplaceComponent {
    }

    public static class MGCustomRocketRoomRecordList {
    }

    public static class MGCustomRocketSetClickRect {
    }

    public static class MGCustomRocketSetDefaultModel {
    }

    public static class MGCustomRocketShowGameScene {
    }

    public static class MGCustomRocketUploadModelIcon {
    }

    /**
     * stateName gives "mg_custom_rocket_user_info".
     */
    public static class MGCustomRocketUserInfo {
    }

    public static class MGCustomRocketUserRecordList {
    }

    public static class MGCustomRocketVerifySign {
    }

    /**
     * stateName gives "mg_dg_erroranswer"; a lowercase run stays one word.
     */
    public static class MGDGErroranswer {
    }

    public static class MGDGPainting {
    }

    public static class MGDGScore {
    }

    public static class MGDGSelecting {
    }

    public static class MGDGTotalscore {
    }
}
