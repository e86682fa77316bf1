package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the rooms of a home tab.
 */
public class HomeV2Result extends ServiceResult<RoomListBean> {
}
