/*
 * Holds a shared list of profile-change observers and passes each of them the accounts that
 * changed.
 */
package com.netease.nim.uikit.uinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of profile changes: told which accounts got new names or avatars.
 */
public class UserInfoObservable {

    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }

    private static final List<UserInfoObserver> observers = new ArrayList<>();

    public static synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        // A duplicate registration is ignored, so an observer is called once per change.
        if (register && !observers.contains(observer)) {
            observers.add(observer);
        } else if (!register) {
            observers.remove(observer);
        }
    }

    public static void notifyUserInfoChanged(List<String> accounts) {
        List<UserInfoObserver> copy;
        synchronized (UserInfoObservable.class) {
            // Callbacks run on a copy taken under the lock, so an observer can unregister itself
            // while being notified.
            copy = new ArrayList<>(observers);
        }
        for (UserInfoObserver o : copy) {
            o.onUserInfoChanged(accounts);
        }
    }
}
