package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply of the third-party and visitor bind requests: the bound account.
 */
public class RegisterResult extends ServiceResult<AccountInfo> {
}
