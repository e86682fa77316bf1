package com.live.allo.game_center.interfaces;

public interface OnLoginListener {
    void onLoginSuccess(int retCode, String enterGameInfo, String gameToken);
    void onLoginFailure(String reason);
}
