/*
 * Callback carrying a game result string, or a failure without details.
 */
package com.live.allo.game_center.interfaces;

public interface GameResultListener {
    void onSuccess(String gameResultInfo);
    void onFailed();
}
