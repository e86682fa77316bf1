// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.ISudListenerGetMGList: result of SudMGP.getMGList.
package tech.sud.mgp.core;

public interface ISudListenerGetMGList {
    /** dataJson: the game list. */
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
