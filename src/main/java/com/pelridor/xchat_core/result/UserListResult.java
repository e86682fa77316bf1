package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.user.bean.UserInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the profiles of several users.
 */
public class UserListResult extends ServiceResult<List<UserInfo>> {
}
