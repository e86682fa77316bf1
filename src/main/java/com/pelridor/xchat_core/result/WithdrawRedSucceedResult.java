package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply of a red packet withdraw: the account after it.
 */
public class WithdrawRedSucceedResult extends ServiceResult<WithdrawInfo> {
}
