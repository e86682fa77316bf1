package com.pelridor.xchat_core.manager;

/**
 * Tracks whether a room's online user list (with its ranking) is on screen: the list calls
 * onCreateByOnlineUser when it opens and onDestroyByOnlineUser when it goes.
 */
public class NewRoomRankWorkManager {

    private static final NewRoomRankWorkManager INSTANCE = new NewRoomRankWorkManager();

    private int openLists;

    public static NewRoomRankWorkManager get() {
        return INSTANCE;
    }

    public synchronized void onCreateByOnlineUser() {
        openLists++;
    }

    public synchronized void onDestroyByOnlineUser() {
        if (openLists > 0) openLists--;
    }

    public synchronized boolean isOnlineUserShowing() {
        return openLists > 0;
    }
}
