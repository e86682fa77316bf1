// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the NetEase NIM SDK's SystemMessageService: each account's system messages. */
public class SystemMessageService {

    private final Map<String, List<SystemMessage>> messages = new HashMap<>();

    SystemMessageService() {
    }

    /** Drops every system message of the account logged in. */
    public synchronized void clearSystemMessages() {
        String account = LocalNim.account();
        if (account != null) {
            messages.put(account, new ArrayList<>());
        }
    }
}
