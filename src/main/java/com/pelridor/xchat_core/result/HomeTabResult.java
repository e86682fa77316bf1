package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying one page of rooms of a home tag.
 */
public class HomeTabResult extends ServiceResult<RoomListBean> {
}
