package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.banner.BannerInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the banners of a page.
 */
public class BannerResult extends ServiceResult<List<BannerInfo>> {
}
