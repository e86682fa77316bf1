package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.bills.bean.RedBagInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the user's red packet.
 */
public class RedPacketResult extends ServiceResult<RedBagInfo> {
}
