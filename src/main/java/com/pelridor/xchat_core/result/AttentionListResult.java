package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.user.bean.AttentionInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying one page of the users someone follows.
 */
public class AttentionListResult extends ServiceResult<List<AttentionInfo>> {
}
