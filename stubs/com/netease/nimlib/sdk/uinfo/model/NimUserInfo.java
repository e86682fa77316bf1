// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the NetEase NIM SDK's NimUserInfo: the IM's profile of one account. */
public class NimUserInfo implements UserInfo {

    private final String account;
    private final Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
    private Map<String, Object> extensionMap;

    public NimUserInfo(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return text(UserInfoFieldEnum.Name);
    }

    @Override
    public String getAvatar() {
        return text(UserInfoFieldEnum.AVATAR);
    }

    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }

    /** Called by the local user service when the account updates its profile. */
    public void update(Map<UserInfoFieldEnum, Object> values) {
        fields.putAll(values);
    }

    private String text(UserInfoFieldEnum field) {
        Object v = fields.get(field);
        return v == null ? null : String.valueOf(v);
    }
}
