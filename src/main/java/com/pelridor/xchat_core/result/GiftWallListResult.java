package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the gifts on a user's gift wall.
 */
public class GiftWallListResult extends ServiceResult<List<GiftWallInfo>> {
}
