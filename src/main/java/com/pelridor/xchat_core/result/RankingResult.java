package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.bean.RankingResultInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the home ranking lists.
 */
public class RankingResult extends ServiceResult<RankingResultInfo> {
}
