package com.pelridor.selnerex.common.ui.me.user.event;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * Posted after the user's own profile was saved, with the user info the server sent back.
 */
public class RefreshProfileEventBean {
    private final UserInfo info;

    public RefreshProfileEventBean(UserInfo info) {
        this.info = info;
    }

    public UserInfo getInfo() {
        return info;
    }
}
