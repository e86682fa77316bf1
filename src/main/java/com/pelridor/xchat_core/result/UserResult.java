package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying one user's profile.
 */
public class UserResult extends ServiceResult<UserInfo> {
}
