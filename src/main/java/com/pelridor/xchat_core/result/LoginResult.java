package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply of the login requests: the logged-in account.
 */
public class LoginResult extends ServiceResult<AccountInfo> {
}
