package com.pelridor.xchat_core.im.user;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.selnerex.base_core.coremanager.ICore;

import java.util.Map;

/**
 * 云信用户资料
 */
public interface IIMUserCore extends ICore {

    /**
     * 把用户资料同步到云信
     */
    void updateUserInfo(Map<UserInfoFieldEnum, Object> fields);
}
