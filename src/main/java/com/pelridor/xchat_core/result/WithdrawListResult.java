package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the withdraw options.
 */
public class WithdrawListResult extends ServiceResult<List<WithdrwaListInfo>> {
}
