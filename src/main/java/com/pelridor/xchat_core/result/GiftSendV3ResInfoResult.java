package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.pay.bean.GiftSendV3ResInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply of a gift sent: what was spent and what is left.
 */
public class GiftSendV3ResInfoResult extends ServiceResult<GiftSendV3ResInfo> {
}
