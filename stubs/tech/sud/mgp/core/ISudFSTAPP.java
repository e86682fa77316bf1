// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.ISudFSTAPP: the app's handle on a loaded game
// (SudMGP.loadMG): its view, its lifecycle, and states and codes sent to it.
package tech.sud.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    boolean startMG();

    boolean playMG();

    boolean pauseMG();

    boolean stopMG();

    /** Ends the game; false when it has ended already. */
    boolean destroyMG();

    /** Gives the game a new login code after onExpireCode. */
    void updateCode(String code, ISudListenerNotifyStateChange listener);

    /** Sends an app state (its name and JSON data) to the game. */
    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
