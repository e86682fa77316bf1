package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.bills.bean.RedBagInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the red packets drawn.
 */
public class RedDrawListInfoResult extends ServiceResult<List<RedBagInfo>> {
}
