// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.ISudFSMMG: what the game tells the app (the app
// implements it and passes it to SudMGP.loadMG).
package tech.sud.mgp.core;

public interface ISudFSMMG {
    void onGameLog(String dataJson);

    void onGameLoadingProgress(int stage, int retCode, int progress);

    void onGameStarted();

    void onGameDestroyed();

    /** The login code given to loadMG expired; the app answers through the handle and sends a new one. */
    void onExpireCode(ISudFSMStateHandle handle, String dataJson);

    /** The game asks where it may draw; the app answers with the view size and the game rectangle. */
    void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson);

    /** The game asks for its configuration; the app answers with it. */
    void onGetGameCfg(ISudFSMStateHandle handle, String dataJson);

    void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson);

    void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson);
}
