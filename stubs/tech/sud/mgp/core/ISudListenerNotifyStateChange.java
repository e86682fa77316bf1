// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.ISudListenerNotifyStateChange: result of a state sent to
// the game (ISudFSTAPP.notifyStateChange, updateCode).
package tech.sud.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
