// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.SudCfg: the SDK's settings (SudMGP.getCfg()).
package tech.sud.mgp.core;

public class SudCfg {
    private boolean showLoadingGameBg;

    /** Whether the game's own loading background shows while a game loads. */
    public void setShowLoadingGameBg(boolean show) {
        showLoadingGameBg = show;
    }
}
