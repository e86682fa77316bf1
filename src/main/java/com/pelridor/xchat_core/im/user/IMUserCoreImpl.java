/*
 * Passes a map of profile fields straight to the IM SDK's UserService, without checks, and ignores
 * the returned result.
 */
package com.pelridor.xchat_core.im.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.selnerex.base_core.coremanager.BaseCoreManager;

import java.util.Map;

/**
 * 云信用户资料同步
 */
public class IMUserCoreImpl extends BaseCoreManager implements IIMUserCore {

    @Override
    public void updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NIMClient.getService(UserService.class).updateUserInfo(fields);
    }
}
