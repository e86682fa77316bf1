/*
 * Callback reporting whether a game has loaded.
 */
package com.live.allo.game_center.interfaces;

public interface GameStatusListener {
    void gameState(boolean isLoaded);
}
