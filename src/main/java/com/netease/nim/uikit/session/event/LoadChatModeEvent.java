/*
 * Asks for the chat mode of the given uid to be loaded. Both flags start false and can be switched
 * on after construction.
 */
package com.netease.nim.uikit.session.event;

public class LoadChatModeEvent {

    // 是否无提示
    private boolean isSilent = false;
    // 是否忽略缓存
    private boolean ignoreCache = false;

    public final String uid;

    public LoadChatModeEvent(String uid) {
        this.uid = uid;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public boolean isSilent() {
        return isSilent;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public void setSilent(boolean silent) {
        isSilent = silent;
    }
}
