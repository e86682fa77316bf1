package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.redpacket.bean.WithdrawRedListInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the red packet withdraw options.
 */
public class WithdrawRedListResult extends ServiceResult<List<WithdrawRedListInfo>> {
}
