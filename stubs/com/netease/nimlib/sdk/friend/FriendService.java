// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.InvocationFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the NetEase NIM SDK's FriendService: per account of this process, its friends,
 * the accounts it blocked and the sessions it muted.
 */
public class FriendService {

    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blackList = new HashMap<>();
    private final Map<String, Set<String>> muted = new HashMap<>();

    FriendService() {
    }

    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(of(friends));
    }

    public synchronized boolean isMyFriend(String account) {
        return of(friends).contains(account);
    }

    public synchronized boolean isInBlackList(String account) {
        return of(blackList).contains(account);
    }

    public synchronized boolean isNeedMessageNotify(String account) {
        return !of(muted).contains(account);
    }

    /** notify=false mutes the account's messages for the account logged in. */
    public synchronized InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        if (LocalNim.account() == null) {
            return InvocationFuture.failed(1000);
        }
        if (notify) {
            of(muted).remove(account);
        } else {
            of(muted).add(account);
        }
        return InvocationFuture.success(null);
    }

    private Set<String> of(Map<String, Set<String>> map) {
        String owner = LocalNim.account();
        if (owner == null) {
            return new HashSet<>();
        }
        Set<String> set = map.get(owner);
        if (set == null) {
            set = new HashSet<>();
            map.put(owner, set);
        }
        return set;
    }
}
