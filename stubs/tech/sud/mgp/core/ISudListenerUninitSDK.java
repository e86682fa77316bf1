// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.ISudListenerUninitSDK: result of SudMGP.uninitSDK (the
// project passes null).
package tech.sud.mgp.core;

public interface ISudListenerUninitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
