/*
 * Holds a game's resource link and two coin amounts: the balance and the threshold below which a
 * low-balance tip shows.
 */
package com.pelridor.xchat_core.game;

public class H5GameEntranceInfo {
    /**
     * 余额
     */
    private double funCoin;
    /**
     * 资源链接
     */
    private String gameUrl;
    /**
     * 余额不足提示
     */
    private double tipFunCoin;

    public double getFunCoin() {
        return funCoin;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public double getTipFunCoin() {
        return tipFunCoin;
    }

    public boolean isShowTip() {
        // True only when the balance is below the threshold: 5 against 10 gives -5, so true; 10
        // against 10 gives 0, so false.
        return funCoin - tipFunCoin < 0;
    }

    public void setFunCoin(double funCoin) {
        this.funCoin = funCoin;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setTipFunCoin(double tipFunCoin) {
        this.tipFunCoin = tipFunCoin;
    }

}
