package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply of an exchange: the balances after it.
 */
public class ExchangeInfoResult extends ServiceResult<ExchangerInfo> {
}
