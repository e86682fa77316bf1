/*
 * Callbacks GameLoadingView uses to ask for the game to load and reload.
 */
package com.pelridor.selnerex.common.room.widget.loading;

public interface OnLoadingChangedListener {
    void onWebViewLoad();
    void onWebViewReload();
}
