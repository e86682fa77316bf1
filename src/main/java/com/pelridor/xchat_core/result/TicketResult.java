package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.auth.TicketInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply of the ticket request: the ticket sent with later requests.
 */
public class TicketResult extends ServiceResult<TicketInfo> {
}
