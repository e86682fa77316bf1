// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK's UserService: the IM profiles of the accounts of this
 * process. An account has a profile once it has updated it while logged in.
 */
public class UserService {

    private final Map<String, NimUserInfo> users = new HashMap<>();

    UserService() {
    }

    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /** The profiles known for the accounts; unknown accounts are left out. */
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = users.get(account);
            if (info != null) {
                found.add(info);
            }
        }
        return InvocationFuture.success(found);
    }

    /** Updates the profile of the account logged in; 1000 when none is. */
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = LocalNim.account();
        if (account == null) {
            return InvocationFuture.failed(1000);
        }
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = new NimUserInfo(account);
            users.put(account, info);
        }
        info.update(new HashMap<>(fields));
        return InvocationFuture.success(null);
    }
}
