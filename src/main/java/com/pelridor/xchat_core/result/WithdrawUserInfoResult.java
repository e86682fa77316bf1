package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the user's withdraw account and balance.
 */
public class WithdrawUserInfoResult extends ServiceResult<WithdrawInfo> {
}
