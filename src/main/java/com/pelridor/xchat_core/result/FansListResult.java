package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.user.bean.FansListInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying one page of a user's followers.
 */
public class FansListResult extends ServiceResult<FansListInfo> {
}
