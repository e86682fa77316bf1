/*
 * Login callback: return code, code and expiry, or a failure reason.
 */
package com.live.allo.game_center.interfaces;

public interface OnLoginListener {
    void onLoginSuccess(int retCode, String code, String expireDate);
    void onLoginFailure(String reason);
}
