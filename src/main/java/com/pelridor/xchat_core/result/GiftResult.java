package com.pelridor.xchat_core.result;

import com.netease.nim.uikit.bean.GiftInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying a list of gifts.
 */
public class GiftResult extends ServiceResult<List<GiftInfo>> {
}
